package com.albenix.sleepstyle.prefs.source;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Limits how long the app waits for the device: the device protocol itself never gives up on a
 * request.
 */
public class SleepDataSource {

    static final long TIMEOUT_SECONDS = 30;

    private final ScheduledExecutorService scheduler;

    public SleepDataSource(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * The future fails with a TimeoutException, and the given one is cancelled, when it has not
     * completed in time.
     */
    public <T> ListenableFuture<T> withTimeout(ListenableFuture<T> future) {
        return Futures.withTimeout(future, TIMEOUT_SECONDS, TimeUnit.SECONDS, scheduler);
    }
}
