package com.albenix.sleepstyle.stats;

import dagger.internal.Factory;

/**
 * Provides the running sums of a period from the StatsModule.
 */
public final class TotalsModule implements Factory<StatsHolder<SleepTotals>> {
    private final StatsModule module;

    public TotalsModule(StatsModule module) {
        this.module = module;
    }

    public static TotalsModule create(StatsModule module) {
        return new TotalsModule(module);
    }

    @Override
    public StatsHolder<SleepTotals> get() {
        return module.provideTotals();
    }
}
