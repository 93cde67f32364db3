package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.stories.therapy.sleep.DateSupplier;

import dagger.Lazy;

/**
 * Chooses where the sleep chart's history starts: the first stored night or, in demo mode, the
 * first generated one.
 */
public class DateSupplierProvider extends DemoModeSwitch<DateSupplier> {
    public DateSupplierProvider(DemoModePreferences prefs, Lazy<DateSupplier> liveSource, Lazy<DateSupplier> demoSource) {
        super(prefs, liveSource, demoSource);
    }
}
