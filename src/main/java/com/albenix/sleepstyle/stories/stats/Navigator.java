package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayBoundary;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the day boundary demo mode's history ends on.
 */
public final class Navigator implements Factory<DayBoundary> {
    private final Provider<Clock> clockProvider;

    public Navigator(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static Navigator of(Provider<Clock> clockProvider) {
        return new Navigator(clockProvider);
    }

    @Override
    public DayBoundary get() {
        return new DayBoundary(clockProvider.get());
    }
}
