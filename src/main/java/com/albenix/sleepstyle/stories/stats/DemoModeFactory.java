package com.albenix.sleepstyle.stories.stats;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DemoModePreferences over the preferences on every get().
 */
public final class DemoModeFactory implements Factory<DemoModePreferences> {
    private final StatsModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public DemoModeFactory(StatsModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static DemoModeFactory create(StatsModule module, Provider<SharedPreferences> preferencesProvider) {
        return new DemoModeFactory(module, preferencesProvider);
    }

    @Override
    public DemoModePreferences get() {
        return module.provideDemoModePreferences(preferencesProvider.get());
    }
}
