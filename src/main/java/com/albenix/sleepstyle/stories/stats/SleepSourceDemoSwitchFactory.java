/*
 * Dagger factory for SleepSourceDemoSwitch. get resolves DemoModePreferences at once but wraps the
 * live and demo LeakDataSource providers in DoubleCheck.lazy, so neither source is built until the
 * switch first returns it.
 */
package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.leak.LeakDataSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SleepSourceDemoSwitchFactory implements Factory<SleepSourceDemoSwitch> {
  private final Provider<DemoModePreferences> prefsProvider;

  private final Provider<LeakDataSource> liveSourceProvider;

  private final Provider<LeakDataSource> demoSourceProvider;

  public SleepSourceDemoSwitchFactory(
      Provider<DemoModePreferences> prefsProvider,
      Provider<LeakDataSource> liveSourceProvider,
      Provider<LeakDataSource> demoSourceProvider) {
    this.prefsProvider = prefsProvider;
    this.liveSourceProvider = liveSourceProvider;
    this.demoSourceProvider = demoSourceProvider;
  }

  @Override
  public SleepSourceDemoSwitch get() {
    return newInstance(prefsProvider, liveSourceProvider, demoSourceProvider);
  }

  public static SleepSourceDemoSwitchFactory create(
      Provider<DemoModePreferences> prefsProvider,
      Provider<LeakDataSource> liveSourceProvider,
      Provider<LeakDataSource> demoSourceProvider) {
    return new SleepSourceDemoSwitchFactory(prefsProvider, liveSourceProvider, demoSourceProvider);
  }

  public static SleepSourceDemoSwitch newInstance(
      Provider<DemoModePreferences> prefsProvider,
      Provider<LeakDataSource> liveSourceProvider,
      Provider<LeakDataSource> demoSourceProvider) {
    // Each lazy caches its first result, so each source is created at most once per switch; a new
    // switch from get starts with fresh lazies, and a mode never selected never builds its source.
    return new SleepSourceDemoSwitch(
        prefsProvider.get(), DoubleCheck.lazy(liveSourceProvider), DoubleCheck.lazy(demoSourceProvider));
  }
}
