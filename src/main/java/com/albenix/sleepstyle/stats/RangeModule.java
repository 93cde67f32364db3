package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.RangeBuilder;

import dagger.internal.Factory;

/**
 * Provides the builder of the monthly stats from the StatsModule.
 */
public final class RangeModule implements Factory<StatsHolder<RangeBuilder>> {
    private final StatsModule module;

    public RangeModule(StatsModule module) {
        this.module = module;
    }

    public static RangeModule create(StatsModule module) {
        return new RangeModule(module);
    }

    @Override
    public StatsHolder<RangeBuilder> get() {
        return module.provideRangeBuilder();
    }
}
