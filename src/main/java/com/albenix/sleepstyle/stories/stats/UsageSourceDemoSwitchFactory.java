/*
 * Dagger factory for UsageSourceDemoSwitch. get reads DemoModePreferences straight from its
 * provider, but the live and demo DailySummarySource providers go through DoubleCheck.lazy, so a
 * source is only built when the switch first picks it.
 */
package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.relay.summary.DailySummarySource;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UsageSourceDemoSwitchFactory implements Factory<UsageSourceDemoSwitch> {
  private final Provider<DemoModePreferences> prefsProvider;

  private final Provider<DailySummarySource> liveSourceProvider;

  private final Provider<DailySummarySource> demoSourceProvider;

  public UsageSourceDemoSwitchFactory(
      Provider<DemoModePreferences> prefsProvider,
      Provider<DailySummarySource> liveSourceProvider,
      Provider<DailySummarySource> demoSourceProvider) {
    this.prefsProvider = prefsProvider;
    this.liveSourceProvider = liveSourceProvider;
    this.demoSourceProvider = demoSourceProvider;
  }

  @Override
  public UsageSourceDemoSwitch get() {
    return newInstance(prefsProvider, liveSourceProvider, demoSourceProvider);
  }

  public static UsageSourceDemoSwitchFactory create(
      Provider<DemoModePreferences> prefsProvider,
      Provider<DailySummarySource> liveSourceProvider,
      Provider<DailySummarySource> demoSourceProvider) {
    return new UsageSourceDemoSwitchFactory(prefsProvider, liveSourceProvider, demoSourceProvider);
  }

  public static UsageSourceDemoSwitch newInstance(
      Provider<DemoModePreferences> prefsProvider,
      Provider<DailySummarySource> liveSourceProvider,
      Provider<DailySummarySource> demoSourceProvider) {
    // Each lazy keeps the first instance it creates, so one switch builds each source at most
    // once; every get makes a new switch with its own lazies, and a source for a mode never chosen
    // is never built.
    return new UsageSourceDemoSwitch(
        prefsProvider.get(), DoubleCheck.lazy(liveSourceProvider), DoubleCheck.lazy(demoSourceProvider));
  }
}
