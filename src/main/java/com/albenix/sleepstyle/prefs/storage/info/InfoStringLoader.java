package com.albenix.sleepstyle.prefs.storage.info;

import android.content.Context;

import com.albenix.sleepstyle.util.ListeningExecutors;
import com.albenix.smarttalk.device.DeviceInfo;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * Keeps the protocol text of each device family, model and software version in a file, so it is
 * asked of the device only once. Loading a text never saved fails with an IOException.
 */
public class InfoStringLoader {

    private final File directory;
    private final ListeningExecutorService executor;

    public InfoStringLoader(Context context, ExecutorService executor) {
        this.directory = new File(context.getFilesDir(), "protocol");
        this.executor = ListeningExecutors.toListeningExecutor(executor);
    }

    public ListenableFuture<String> load(final DeviceInfo info) {
        return executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return new String(Files.readAllBytes(fileFor(info).toPath()), StandardCharsets.UTF_8);
            }
        });
    }

    public ListenableFuture<Void> save(final DeviceInfo info, final String text) {
        return executor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                directory.mkdirs();
                Files.write(fileFor(info).toPath(), text.getBytes(StandardCharsets.UTF_8));
                return null;
            }
        });
    }

    private File fileFor(DeviceInfo info) {
        String name = info.family + "_" + info.model + "_" + info.swVersion;
        return new File(directory, name.replaceAll("[^A-Za-z0-9._-]", "_") + ".txt");
    }
}
