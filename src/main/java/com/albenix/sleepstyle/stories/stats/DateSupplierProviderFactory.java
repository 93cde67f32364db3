package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.stories.therapy.sleep.DateSupplier;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get builds a new switch; each supplier is built on its first use.
 */
public final class DateSupplierProviderFactory implements Factory<DateSupplierProvider> {
    private final Provider<DemoModePreferences> prefsProvider;
    private final Provider<DateSupplier> liveProvider;
    private final Provider<DateSupplier> demoProvider;

    public DateSupplierProviderFactory(Provider<DemoModePreferences> prefsProvider, Provider<DateSupplier> liveProvider,
                                       Provider<DateSupplier> demoProvider) {
        this.prefsProvider = prefsProvider;
        this.liveProvider = liveProvider;
        this.demoProvider = demoProvider;
    }

    public static DateSupplierProviderFactory create(Provider<DemoModePreferences> prefsProvider,
                                                     Provider<DateSupplier> liveProvider,
                                                     Provider<DateSupplier> demoProvider) {
        return new DateSupplierProviderFactory(prefsProvider, liveProvider, demoProvider);
    }

    @Override
    public DateSupplierProvider get() {
        return new DateSupplierProvider(prefsProvider.get(), DoubleCheck.lazy(liveProvider), DoubleCheck.lazy(demoProvider));
    }
}
