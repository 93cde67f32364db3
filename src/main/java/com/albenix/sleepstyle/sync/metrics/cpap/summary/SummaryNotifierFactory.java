package com.albenix.sleepstyle.sync.metrics.cpap.summary;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryNotifierFactory implements Factory<SummaryCache> {
    private final Provider<Context> contextProvider;
    private final Provider<NotificationManager> notificationManagerProvider;

    public SummaryNotifierFactory(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider) {
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static SummaryNotifierFactory create(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider) {
        return new SummaryNotifierFactory(contextProvider, notificationManagerProvider);
    }

    @Override
    public SummaryCache get() {
        return new SummaryCache(contextProvider.get(), notificationManagerProvider.get());
    }
}
