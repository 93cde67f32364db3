package com.albenix.sleepstyle.stats;

import dagger.internal.Factory;

/**
 * Provides the night counter of weeks from the StatsModule.
 */
public final class MedianModule implements Factory<StatsHolder<SleepAccumulator>> {
    private final StatsModule module;

    public MedianModule(StatsModule module) {
        this.module = module;
    }

    public static MedianModule create(StatsModule module) {
        return new MedianModule(module);
    }

    @Override
    public StatsHolder<SleepAccumulator> get() {
        return module.provideWeeklyCounter();
    }
}
