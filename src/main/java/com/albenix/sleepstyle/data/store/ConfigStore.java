package com.albenix.sleepstyle.data.store;

import android.content.Context;

import java.io.File;

/**
 * The app's local data store, one for the process, opened on the application context. Its data
 * lives in the "store" folder of the app's files.
 */
public class ConfigStore {
    private final Context context;

    public ConfigStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public File directory() {
        File directory = new File(context.getFilesDir(), "store");
        directory.mkdirs();
        return directory;
    }

    /** Removes everything the store holds. */
    public void clear() {
        File[] files = directory().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
