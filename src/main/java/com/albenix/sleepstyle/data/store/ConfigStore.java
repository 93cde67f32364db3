package com.albenix.sleepstyle.data.store;

import android.content.Context;

/**
 * The app's local data store, one for the process, opened on the application context.
 */
public class ConfigStore {
    private final Context context;

    public ConfigStore(Context context) {
        this.context = context.getApplicationContext();
    }
}
