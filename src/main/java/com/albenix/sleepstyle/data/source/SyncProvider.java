package com.albenix.sleepstyle.data.source;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.SystemClock;

import dagger.internal.Factory;

/**
 * Provides the clock the local store of daily metrics finds the current sleep day by.
 */
public final class SyncProvider implements Factory<Clock> {
    private static final SyncProvider INSTANCE = new SyncProvider();

    public static SyncProvider create() {
        return INSTANCE;
    }

    @Override
    public Clock get() {
        return new SystemClock();
    }
}
