/*
 * Dagger factory for AverageUsageProvider, the FloatSource that forwards to whichever source a
 * DemoModeSwitch picks. get resolves the switch once and wraps it in a new provider; the
 * live-or-demo choice happens later, on each getFloat.
 */
package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.stories.account.profile2.FloatSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AverageUsageProviderFactory implements Factory<AverageUsageProvider> {
  private final Provider<DemoModeSwitch<FloatSource>> provider;

  public AverageUsageProviderFactory(Provider<DemoModeSwitch<FloatSource>> provider) {
    this.provider = provider;
  }

  @Override
  public AverageUsageProvider get() {
    return newInstance(provider);
  }

  public static AverageUsageProviderFactory create(Provider<DemoModeSwitch<FloatSource>> provider) {
    return new AverageUsageProviderFactory(provider);
  }

  public static AverageUsageProvider newInstance(Provider<DemoModeSwitch<FloatSource>> provider) {
    return new AverageUsageProvider(provider.get());
  }
}
