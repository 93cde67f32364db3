package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.stories.stats.RandomTimeGenerator;
import com.albenix.sleepstyle.util.Clock;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the demo nights' bedtimes.
 */
public final class StoryAggregator implements Factory<BedtimeGenerator> {
    private final Provider<Clock> clockProvider;
    private final Provider<RandomTimeGenerator> timeProvider;

    public StoryAggregator(Provider<Clock> clockProvider, Provider<RandomTimeGenerator> timeProvider) {
        this.clockProvider = clockProvider;
        this.timeProvider = timeProvider;
    }

    public static StoryAggregator of(Provider<Clock> clockProvider, Provider<RandomTimeGenerator> timeProvider) {
        return new StoryAggregator(clockProvider, timeProvider);
    }

    @Override
    public BedtimeGenerator get() {
        return new BedtimeGenerator(clockProvider.get(), timeProvider.get());
    }
}
