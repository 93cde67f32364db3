package com.albenix.sleepstyle.stats;

import dagger.internal.Factory;

/**
 * Provides the week range from the StatsModule.
 */
public final class MaxModule implements Factory<DateRangePolicy> {
    private final StatsModule module;

    public MaxModule(StatsModule module) {
        this.module = module;
    }

    public static MaxModule create(StatsModule module) {
        return new MaxModule(module);
    }

    @Override
    public DateRangePolicy get() {
        return module.provideWeekRange();
    }
}
