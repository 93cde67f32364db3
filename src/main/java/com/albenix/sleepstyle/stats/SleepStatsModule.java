package com.albenix.sleepstyle.stats;

import dagger.internal.Factory;

/**
 * Provides the night counter of months and of the all-time averages from the StatsModule.
 */
public final class SleepStatsModule implements Factory<StatsHolder<SleepAccumulator>> {
    private final StatsModule module;

    public SleepStatsModule(StatsModule module) {
        this.module = module;
    }

    public static SleepStatsModule create(StatsModule module) {
        return new SleepStatsModule(module);
    }

    @Override
    public StatsHolder<SleepAccumulator> get() {
        return module.provideMonthlyCounter();
    }
}
