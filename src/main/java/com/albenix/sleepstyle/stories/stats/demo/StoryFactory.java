package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.stories.stats.SeededRandom;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the generator of the demo nights' hours of use.
 */
public final class StoryFactory implements Factory<DemoValueGenerator> {
    private final Provider<SeededRandom> randomProvider;

    public StoryFactory(Provider<SeededRandom> randomProvider) {
        this.randomProvider = randomProvider;
    }

    public static StoryFactory of(Provider<SeededRandom> randomProvider) {
        return new StoryFactory(randomProvider);
    }

    @Override
    public DemoValueGenerator get() {
        return new DemoValueGenerator(randomProvider.get(), DemoOptions.MIN_USAGE_HOURS, DemoOptions.MAX_USAGE_HOURS);
    }
}
