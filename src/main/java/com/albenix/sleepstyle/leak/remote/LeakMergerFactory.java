package com.albenix.sleepstyle.leak.remote;

import com.albenix.sleepstyle.model.storage.LeakStore;

import d.b.b_2;
import f.a.a_2;

/**
 * Each get() builds a new merger around the store the provider returns at that call.
 */
public final class LeakMergerFactory implements b_2<LeakMerger> {
  private final a_2<LeakStore> storeProvider;

  public LeakMergerFactory(a_2<LeakStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public LeakMerger get() {
    return newInstance(storeProvider);
  }

  public static LeakMergerFactory create(a_2<LeakStore> storeProvider) {
    return new LeakMergerFactory(storeProvider);
  }

  public static LeakMerger newInstance(a_2<LeakStore> storeProvider) {
    return new LeakMerger(storeProvider.get());
  }
}
