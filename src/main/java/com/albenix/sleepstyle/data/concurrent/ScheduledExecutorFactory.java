package com.albenix.sleepstyle.data.concurrent;

import dagger.internal.Factory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The app's timer thread. Each get() makes a new single-thread scheduler.
 */
public final class ScheduledExecutorFactory implements Factory<ScheduledExecutorService> {
    private static final ScheduledExecutorFactory INSTANCE = new ScheduledExecutorFactory();

    public static ScheduledExecutorFactory create() {
        return INSTANCE;
    }

    @Override
    public ScheduledExecutorService get() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
