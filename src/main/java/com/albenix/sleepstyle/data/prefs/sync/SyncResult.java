package com.albenix.sleepstyle.data.prefs.sync;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The upload cache: report files read from the device wait here, one file each, until they are
 * uploaded. File work runs on the executor.
 */
public class SyncResult {
    private final File directory;
    private final ListeningExecutorService executor;

    public SyncResult(File directory, ListeningExecutorService executor) {
        this.directory = directory;
        this.executor = executor;
    }

    public ListenableFuture<Void> upload(final String name, final byte[] payload) {
        return executor.submit(() -> {
            directory.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
                out.write(payload);
            }
            return null;
        });
    }

    public void delete(String name) {
        new File(directory, name).delete();
    }

    public ListenableFuture<String[]> listFiles(final FilenameFilter filter) {
        return executor.submit(() -> {
            String[] names = directory.list(filter);
            return names == null ? new String[0] : names;
        });
    }

    public ListenableFuture<byte[]> load(final String name) {
        return executor.submit(() -> Files.readAllBytes(new File(directory, name).toPath()));
    }

    /** Removes every cached file. */
    public void reset() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
