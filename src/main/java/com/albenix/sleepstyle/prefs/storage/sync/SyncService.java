package com.albenix.sleepstyle.prefs.storage.sync;

import android.content.Context;

import com.albenix.sleepstyle.util.ListeningExecutors;
import com.google.common.io.ByteStreams;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * Reads a text the app bundles as a raw resource.
 */
public class SyncService {

    private final Context context;
    private final ListeningExecutorService executor;

    public SyncService(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = ListeningExecutors.toListeningExecutor(executor);
    }

    public ListenableFuture<String> load(final int resourceId) {
        return executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try (InputStream in = context.getResources().openRawResource(resourceId)) {
                    return new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
                }
            }
        });
    }
}
