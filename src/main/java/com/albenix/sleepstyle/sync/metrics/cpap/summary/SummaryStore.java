package com.albenix.sleepstyle.sync.metrics.cpap.summary;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory of the summary notifications (SummaryCache) under the name the link screen's and
 * the detailed relay's components use.
 */
public final class SummaryStore implements Factory<SummaryCache> {
    private final SummaryNotifierFactory notifierFactory;

    private SummaryStore(SummaryNotifierFactory notifierFactory) {
        this.notifierFactory = notifierFactory;
    }

    public static SummaryStore create(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider) {
        return new SummaryStore(SummaryNotifierFactory.create(contextProvider, notificationManagerProvider));
    }

    @Override
    public SummaryCache get() {
        return notifierFactory.get();
    }
}
