package com.albenix.sleepstyle.data.prefs.sync;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.File;

/**
 * Provides the upload cache, kept in the app's private "upload" folder.
 */
public class SyncModule {

    SyncResult provideSyncResult(Context context, ListeningExecutorService executor) {
        return new SyncResult(new File(context.getFilesDir(), "upload"), executor);
    }
}
