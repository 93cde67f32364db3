/*
 * Dagger factory for SleepDataSourceProxy: get resolves the SleepSourceDemoSwitch once and wraps
 * it in a new proxy, whose load asks the switch for the live or demo LeakDataSource on each call.
 */
package com.albenix.sleepstyle.stories.stats;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SleepDataSourceProxyFactory implements Factory<SleepDataSourceProxy> {
  private final Provider<SleepSourceDemoSwitch> provider;

  public SleepDataSourceProxyFactory(Provider<SleepSourceDemoSwitch> provider) {
    this.provider = provider;
  }

  @Override
  public SleepDataSourceProxy get() {
    return newInstance(provider);
  }

  public static SleepDataSourceProxyFactory create(Provider<SleepSourceDemoSwitch> provider) {
    return new SleepDataSourceProxyFactory(provider);
  }

  public static SleepDataSourceProxy newInstance(Provider<SleepSourceDemoSwitch> provider) {
    return new SleepDataSourceProxy(provider.get());
  }
}
