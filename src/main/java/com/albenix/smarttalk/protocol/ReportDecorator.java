/*
 * Supplies a device's info string with a local store in front of the wrapped InfoSource. For
 * ICON-family devices it resolves a numeric id and loads through the SyncService instead. For
 * others it loads from InfoStringLoader; if that fails with IOException it reads through the
 * delegate, saves the value, and returns it whether or not the save succeeds. All steps chain on
 * ListenableFutures with the direct executor, so nothing blocks the caller.
 */
package com.albenix.smarttalk.protocol;

import static com.google.common.base.Preconditions.checkNotNull;

import java.io.IOException;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstyle.prefs.storage.info.IconIdResolver;
import com.albenix.sleepstyle.prefs.storage.info.InfoStringLoader;
import com.albenix.sleepstyle.prefs.storage.sync.SyncService;
import com.albenix.smarttalk.device.DeviceInfo;

public class ReportDecorator implements InfoSource {

    private final InfoSource delegate;
    private final IconIdResolver dataSource;
    private final InfoStringLoader fileStorage;
    private final SyncService uploader;

    public ReportDecorator(InfoSource delegate, IconIdResolver dataSource, InfoStringLoader fileStorage, SyncService uploader) {
        // Null dependencies fail at construction instead of later inside a future chain.
        this.delegate = checkNotNull(delegate);
        this.dataSource = checkNotNull(dataSource);
        this.fileStorage = checkNotNull(fileStorage);
        this.uploader = checkNotNull(uploader);
    }

    private boolean isIcon(String family) {
        // Case-insensitive, so "icon" and "Icon" also match; a null family throws
        // NullPointerException here.
        return family.equalsIgnoreCase("ICON");
    }

    @Override
    public ListenableFuture<String> read(DeviceLink connection) {
        DeviceInfo info = connection.getInfo();
        // ICON devices are looked up by id instead of through the stored info
        if (isIcon(info.family)) {
            int info_id = dataSource.resolve(info);
            return uploader.load(info_id);
        }

        // Only IOException triggers the fallback; any other load failure passes to the caller
        // unchanged.
        return Futures.catchingAsync(fileStorage.load(info), IOException.class, fallbackOnError(connection, info), MoreExecutors.directExecutor());
    }

    AsyncFunction<IOException, String> fallbackOnError(final DeviceLink connection, final DeviceInfo info) {
        return new AsyncFunction<IOException, String>() {
            @Override
            public ListenableFuture<String> apply(IOException error) {
                // The delegate is read only after a storage failure, and its failure propagates
                // without another fallback.
                ListenableFuture<String> fetch = delegate.read(connection);
                return Futures.transformAsync(fetch, fetchThenFallback(info), MoreExecutors.directExecutor());
            }
        };
    }

    AsyncFunction<String, String> fetchThenFallback(final DeviceInfo info) {
        return new AsyncFunction<String, String>() {
            @Override
            public ListenableFuture<String> apply(final String value) throws Exception {
                // The value is returned only after save completes; an IOException from saving is
                // swallowed by fallbackValue, while other save failures fail the read.
                ListenableFuture<Void> save = fileStorage.save(info, value);
                ListenableFuture<String> valueAsync = Futures.transformAsync(save, valueOnSuccess(value), MoreExecutors.directExecutor());
                return Futures.catchingAsync(valueAsync, IOException.class, fallbackValue(value), MoreExecutors.directExecutor());
            }
        };
    }

    AsyncFunction<IOException, String> fallbackValue(final String value) {
        return new AsyncFunction<IOException, String>() {
            @Override
            public ListenableFuture<String> apply(IOException throwable) throws Exception {
                return Futures.immediateFuture(value);
            }
        };
    }

    AsyncFunction<Void, String> valueOnSuccess(final String value) {
        return new AsyncFunction<Void, String>() {
            @Override
            public ListenableFuture<String> apply(Void throwable) throws Exception {
                return Futures.immediateFuture(value);
            }
        };
    }
}
