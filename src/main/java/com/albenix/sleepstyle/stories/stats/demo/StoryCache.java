package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.stories.stats.SeededRandom;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the generator of the demo nights' average mask leak.
 */
public final class StoryCache implements Factory<DemoValueGenerator> {
    private final Provider<SeededRandom> randomProvider;

    public StoryCache(Provider<SeededRandom> randomProvider) {
        this.randomProvider = randomProvider;
    }

    public static StoryCache of(Provider<SeededRandom> randomProvider) {
        return new StoryCache(randomProvider);
    }

    @Override
    public DemoValueGenerator get() {
        return new DemoValueGenerator(randomProvider.get(), DemoOptions.MIN_LEAK, DemoOptions.MAX_LEAK);
    }
}
