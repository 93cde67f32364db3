package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.stories.stats.SeededRandom;

/**
 * Draws one kind of nightly value (hours of use, leak, AHI or humidity) uniformly from its range.
 */
public class DemoValueGenerator {
    private final SeededRandom random;
    private final double min;
    private final double max;

    public DemoValueGenerator(SeededRandom random, double min, double max) {
        this.random = random;
        this.min = min;
        this.max = max;
    }

    /** A value in [min, max), rounded to one decimal as the backend reports it. */
    public double next() {
        return Math.round(random.nextDoubleInRange(min, max) * 10) / 10.0;
    }
}
