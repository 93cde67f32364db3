/*
 * Dagger factory for UsageSourceAdapter: get resolves the DemoModeSwitch<DailySummarySource> once
 * and wraps it in a new adapter, whose fetchDaily asks the switch for the demo or live source on
 * each call, so toggling demo mode needs no rebuild.
 */
package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.relay.summary.DailySummarySource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UsageSourceAdapterFactory implements Factory<UsageSourceAdapter> {
  private final Provider<DemoModeSwitch<DailySummarySource>> provider;

  public UsageSourceAdapterFactory(Provider<DemoModeSwitch<DailySummarySource>> provider) {
    this.provider = provider;
  }

  @Override
  public UsageSourceAdapter get() {
    return newInstance(provider);
  }

  public static UsageSourceAdapterFactory create(
      Provider<DemoModeSwitch<DailySummarySource>> provider) {
    return new UsageSourceAdapterFactory(provider);
  }

  public static UsageSourceAdapter newInstance(
      Provider<DemoModeSwitch<DailySummarySource>> provider) {
    return new UsageSourceAdapter(provider.get());
  }
}
