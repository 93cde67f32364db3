package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.RangeBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the monthly PeriodCalculator from its range policy, extremes, totals, night counter and builder.
 */
public final class PeriodModule implements Factory<PeriodCalculator> {
    private final StatsModule module;
    private final Provider<DateRangePolicy> policy;
    private final Provider<StatsHolder<ExtremesTracker>> extremes;
    private final Provider<StatsHolder<SleepTotals>> totals;
    private final Provider<StatsHolder<SleepAccumulator>> counter;
    private final Provider<StatsHolder<RangeBuilder>> builder;

    public PeriodModule(StatsModule module, Provider<DateRangePolicy> policy, Provider<StatsHolder<ExtremesTracker>> extremes,
                  Provider<StatsHolder<SleepTotals>> totals, Provider<StatsHolder<SleepAccumulator>> counter,
                  Provider<StatsHolder<RangeBuilder>> builder) {
        this.module = module;
        this.policy = policy;
        this.extremes = extremes;
        this.totals = totals;
        this.counter = counter;
        this.builder = builder;
    }

    public static PeriodModule create(StatsModule module, Provider<DateRangePolicy> policy,
                                Provider<StatsHolder<ExtremesTracker>> extremes, Provider<StatsHolder<SleepTotals>> totals,
                                Provider<StatsHolder<SleepAccumulator>> counter, Provider<StatsHolder<RangeBuilder>> builder) {
        return new PeriodModule(module, policy, extremes, totals, counter, builder);
    }

    @Override
    public PeriodCalculator get() {
        return StatsModule.period(module, policy, extremes, totals, counter, builder);
    }
}
