package com.albenix.sleepstyle.stories.stats.demo;

import dagger.internal.Factory;
import java.util.Random;

/**
 * Provides the Random demo mode's generators draw from.
 */
public final class RandomSource implements Factory<Random> {
    private static final RandomSource INSTANCE = new RandomSource();

    public static RandomSource create() {
        return INSTANCE;
    }

    @Override
    public Random get() {
        return new Random();
    }
}
