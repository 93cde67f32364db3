package com.albenix.sleepstyle.sync.metrics.cpap.summary;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SummaryNotificationManagerFactory implements Factory<NotificationManager> {
    private final SummaryNotificationModule module;
    private final Provider<Context> contextProvider;

    public SummaryNotificationManagerFactory(SummaryNotificationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SummaryNotificationManagerFactory create(SummaryNotificationModule module, Provider<Context> contextProvider) {
        return new SummaryNotificationManagerFactory(module, contextProvider);
    }

    @Override
    public NotificationManager get() {
        return Preconditions.checkNotNull(module.provideNotificationManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
