package com.albenix.sleepstyle.stats;

import dagger.internal.Factory;

/**
 * Provides the extremes of a period from the StatsModule.
 */
public final class MinModule implements Factory<StatsHolder<ExtremesTracker>> {
    private final StatsModule module;

    public MinModule(StatsModule module) {
        this.module = module;
    }

    public static MinModule create(StatsModule module) {
        return new MinModule(module);
    }

    @Override
    public StatsHolder<ExtremesTracker> get() {
        return module.provideExtremes();
    }
}
