/*
 * Injection factory that builds a LeakMerger around the LeakStore from its provider.
 */
package com.albenix.sleepstyle.leak.remote;

import com.albenix.sleepstyle.model.storage.LeakStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeakMergerFactory implements Factory<LeakMerger> {
  private final Provider<LeakStore> storeProvider;

  public LeakMergerFactory(Provider<LeakStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public LeakMerger get() {
    return newInstance(storeProvider);
  }

  public static LeakMergerFactory create(Provider<LeakStore> storeProvider) {
    return new LeakMergerFactory(storeProvider);
  }

  public static LeakMerger newInstance(Provider<LeakStore> storeProvider) {
    // The store is requested anew on each call, so whether mergers share a store depends on how
    // the provider is scoped.
    return new LeakMerger(storeProvider.get());
  }
}
