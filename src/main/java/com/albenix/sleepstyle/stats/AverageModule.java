package com.albenix.sleepstyle.stats;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the all-time AverageCalculator from the totals and the night counter.
 */
public final class AverageModule implements Factory<AverageCalculator> {
    private final StatsModule module;
    private final Provider<StatsHolder<SleepTotals>> totals;
    private final Provider<StatsHolder<SleepAccumulator>> counter;

    public AverageModule(StatsModule module, Provider<StatsHolder<SleepTotals>> totals,
                         Provider<StatsHolder<SleepAccumulator>> counter) {
        this.module = module;
        this.totals = totals;
        this.counter = counter;
    }

    public static AverageModule create(StatsModule module, Provider<StatsHolder<SleepTotals>> totals,
                                       Provider<StatsHolder<SleepAccumulator>> counter) {
        return new AverageModule(module, totals, counter);
    }

    @Override
    public AverageCalculator get() {
        return module.provideAverages(totals.get(), counter.get());
    }
}
