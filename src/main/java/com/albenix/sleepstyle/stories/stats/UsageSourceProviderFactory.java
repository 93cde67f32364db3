package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.data.store.SleepDataProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get builds a new switch; each source is built on its first use.
 */
public final class UsageSourceProviderFactory implements Factory<UsageSourceProvider> {
    private final Provider<DemoModePreferences> prefsProvider;
    private final Provider<SleepDataProvider> liveProvider;
    private final Provider<SleepDataProvider> demoProvider;

    public UsageSourceProviderFactory(Provider<DemoModePreferences> prefsProvider,
                                      Provider<SleepDataProvider> liveProvider, Provider<SleepDataProvider> demoProvider) {
        this.prefsProvider = prefsProvider;
        this.liveProvider = liveProvider;
        this.demoProvider = demoProvider;
    }

    public static UsageSourceProviderFactory create(Provider<DemoModePreferences> prefsProvider,
                                                    Provider<SleepDataProvider> liveProvider,
                                                    Provider<SleepDataProvider> demoProvider) {
        return new UsageSourceProviderFactory(prefsProvider, liveProvider, demoProvider);
    }

    @Override
    public UsageSourceProvider get() {
        return new UsageSourceProvider(prefsProvider.get(), DoubleCheck.lazy(liveProvider), DoubleCheck.lazy(demoProvider));
    }
}
