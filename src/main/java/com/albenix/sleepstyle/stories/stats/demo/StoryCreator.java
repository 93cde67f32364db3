package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.stories.stats.SeededRandom;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the generator of the demo nights' humidity level.
 */
public final class StoryCreator implements Factory<DemoValueGenerator> {
    private final Provider<SeededRandom> randomProvider;

    public StoryCreator(Provider<SeededRandom> randomProvider) {
        this.randomProvider = randomProvider;
    }

    public static StoryCreator of(Provider<SeededRandom> randomProvider) {
        return new StoryCreator(randomProvider);
    }

    @Override
    public DemoValueGenerator get() {
        return new DemoValueGenerator(randomProvider.get(), DemoOptions.MIN_HUMIDITY, DemoOptions.MAX_HUMIDITY);
    }
}
