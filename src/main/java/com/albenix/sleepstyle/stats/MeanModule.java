package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.RangeBuilder;

import dagger.internal.Factory;

/**
 * Provides the builder of the weekly stats from the StatsModule.
 */
public final class MeanModule implements Factory<StatsHolder<RangeBuilder>> {
    private final StatsModule module;

    public MeanModule(StatsModule module) {
        this.module = module;
    }

    public static MeanModule create(StatsModule module) {
        return new MeanModule(module);
    }

    @Override
    public StatsHolder<RangeBuilder> get() {
        return module.provideRangeBuilder();
    }
}
