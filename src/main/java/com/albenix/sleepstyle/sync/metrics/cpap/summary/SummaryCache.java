package com.albenix.sleepstyle.sync.metrics.cpap.summary;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The night summaries shown to the user as notifications; clearing it takes them down.
 */
public class SummaryCache {
    private final Context context;
    private final NotificationManager notificationManager;

    public SummaryCache(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public void clear() {
        notificationManager.cancelAll();
    }
}
