/*
 * Dagger factory for TodayDateProvider: get resolves the DateSupplierProvider from its provider
 * and wraps it in a new TodayDateProvider on each call; newInstance does the same for one
 * provider.
 */
package com.albenix.sleepstyle.stories.stats;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TodayDateProviderFactory implements Factory<TodayDateProvider> {
  private final Provider<DateSupplierProvider> provider;

  public TodayDateProviderFactory(Provider<DateSupplierProvider> provider) {
    this.provider = provider;
  }

  @Override
  public TodayDateProvider get() {
    return newInstance(provider);
  }

  public static TodayDateProviderFactory create(Provider<DateSupplierProvider> provider) {
    return new TodayDateProviderFactory(provider);
  }

  public static TodayDateProvider newInstance(Provider<DateSupplierProvider> provider) {
    return new TodayDateProvider(provider.get());
  }
}
