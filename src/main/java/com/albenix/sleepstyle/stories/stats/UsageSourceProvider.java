package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.data.store.SleepDataProvider;

import dagger.Lazy;

/**
 * Chooses the stored nights or, in demo mode, the generated ones.
 */
public class UsageSourceProvider extends DemoModeSwitch<SleepDataProvider> {
    public UsageSourceProvider(DemoModePreferences prefs, Lazy<SleepDataProvider> liveSource,
                               Lazy<SleepDataProvider> demoSource) {
        super(prefs, liveSource, demoSource);
    }
}
