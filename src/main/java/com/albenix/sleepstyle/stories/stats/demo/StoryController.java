package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.stories.stats.SeededRandom;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the demo history from the night builder and the random sequence.
 */
public final class StoryController implements Factory<DemoHistory> {
    private final Provider<DemoNightBuilder> nightProvider;
    private final Provider<SeededRandom> randomProvider;

    public StoryController(Provider<DemoNightBuilder> nightProvider, Provider<SeededRandom> randomProvider) {
        this.nightProvider = nightProvider;
        this.randomProvider = randomProvider;
    }

    public static StoryController of(Provider<DemoNightBuilder> nightProvider, Provider<SeededRandom> randomProvider) {
        return new StoryController(nightProvider, randomProvider);
    }

    @Override
    public DemoHistory get() {
        return new DemoHistory(nightProvider.get(), randomProvider.get());
    }
}
