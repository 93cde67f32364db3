package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.stories.stats.SeededRandom;
import dagger.internal.Factory;
import java.util.Random;
import javax.inject.Provider;

/**
 * Provides demo mode's random sequence, restarted from DemoOptions.SEED for every history.
 */
public final class StoryState implements Factory<SeededRandom> {
    private final Provider<Random> randomProvider;

    public StoryState(Provider<Random> randomProvider) {
        this.randomProvider = randomProvider;
    }

    public static StoryState of(Provider<Random> randomProvider) {
        return new StoryState(randomProvider);
    }

    @Override
    public SeededRandom get() {
        return new SeededRandom(randomProvider.get(), DemoOptions.SEED);
    }
}
