package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.stories.stats.SeededRandom;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the generator of the demo nights' AHI.
 */
public final class StoryMapper implements Factory<DemoValueGenerator> {
    private final Provider<SeededRandom> randomProvider;

    public StoryMapper(Provider<SeededRandom> randomProvider) {
        this.randomProvider = randomProvider;
    }

    public static StoryMapper of(Provider<SeededRandom> randomProvider) {
        return new StoryMapper(randomProvider);
    }

    @Override
    public DemoValueGenerator get() {
        return new DemoValueGenerator(randomProvider.get(), DemoOptions.MIN_AHI, DemoOptions.MAX_AHI);
    }
}
