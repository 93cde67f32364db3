package com.albenix.sleepstyle.stats;

import dagger.internal.Factory;

/**
 * Provides the month range from the StatsModule.
 */
public final class CountModule implements Factory<DateRangePolicy> {
    private final StatsModule module;

    public CountModule(StatsModule module) {
        this.module = module;
    }

    public static CountModule create(StatsModule module) {
        return new CountModule(module);
    }

    @Override
    public DateRangePolicy get() {
        return module.provideMonthRange();
    }
}
