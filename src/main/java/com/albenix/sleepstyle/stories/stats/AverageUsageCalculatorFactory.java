/*
 * Dagger factory for AverageUsageCalculator: get passes the current SleepDataProvider from its
 * provider into a new calculator, so every call yields a separate instance; newInstance builds one
 * calculator from a given provider.
 */
package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.data.store.SleepDataProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AverageUsageCalculatorFactory implements Factory<AverageUsageCalculator> {
  private final Provider<SleepDataProvider> provider;

  public AverageUsageCalculatorFactory(Provider<SleepDataProvider> provider) {
    this.provider = provider;
  }

  @Override
  public AverageUsageCalculator get() {
    return newInstance(provider);
  }

  public static AverageUsageCalculatorFactory create(Provider<SleepDataProvider> provider) {
    return new AverageUsageCalculatorFactory(provider);
  }

  public static AverageUsageCalculator newInstance(Provider<SleepDataProvider> provider) {
    return new AverageUsageCalculator(provider.get());
  }
}
