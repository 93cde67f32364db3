package com.albenix.sleepstyle.sync.metrics.cpap.summary;

import android.app.NotificationManager;
import android.content.Context;

public class SummaryNotificationModule {

    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
