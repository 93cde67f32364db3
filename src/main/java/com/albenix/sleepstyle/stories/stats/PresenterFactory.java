package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.stories.account.profile2.FloatSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the switch between the live and the demo average usage of the profile screen.
 */
public final class PresenterFactory implements Factory<DemoModeSwitch<FloatSource>> {
    private final Provider<DemoModePreferences> prefsProvider;
    private final Provider<FloatSource> liveProvider;
    private final Provider<FloatSource> demoProvider;

    public PresenterFactory(Provider<DemoModePreferences> prefsProvider, Provider<FloatSource> liveProvider,
                            Provider<FloatSource> demoProvider) {
        this.prefsProvider = prefsProvider;
        this.liveProvider = liveProvider;
        this.demoProvider = demoProvider;
    }

    public static PresenterFactory of(Provider<DemoModePreferences> prefsProvider, Provider<FloatSource> liveProvider,
                                      Provider<FloatSource> demoProvider) {
        return new PresenterFactory(prefsProvider, liveProvider, demoProvider);
    }

    @Override
    public DemoModeSwitch<FloatSource> get() {
        return new DemoModeSwitch<FloatSource>(prefsProvider.get(), DoubleCheck.lazy(liveProvider),
                DoubleCheck.lazy(demoProvider)) {
        };
    }
}
