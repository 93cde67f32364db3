/*
 * Dagger factory for DelegatingUsageStore: get resolves the UsageSourceProvider once and wraps it
 * in a new store, which asks that provider for its backing SleepDataProvider on every call.
 */
package com.albenix.sleepstyle.stories.stats;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DelegatingUsageStoreFactory implements Factory<DelegatingUsageStore> {
  private final Provider<UsageSourceProvider> provider;

  public DelegatingUsageStoreFactory(Provider<UsageSourceProvider> provider) {
    this.provider = provider;
  }

  @Override
  public DelegatingUsageStore get() {
    return newInstance(provider);
  }

  public static DelegatingUsageStoreFactory create(Provider<UsageSourceProvider> provider) {
    return new DelegatingUsageStoreFactory(provider);
  }

  public static DelegatingUsageStore newInstance(Provider<UsageSourceProvider> provider) {
    return new DelegatingUsageStore(provider.get());
  }
}
