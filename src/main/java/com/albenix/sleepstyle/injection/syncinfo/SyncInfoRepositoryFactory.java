/*
 * Dagger factory that builds a SyncInfoRepository from a key-value store provider and a converter
 * provider each time get() is called.
 */
package com.albenix.sleepstyle.injection.syncinfo;

import com.albenix.sleepstyle.data.prefs.storage.KeyValueStore;

import dagger.internal.Factory;

public final class SyncInfoRepositoryFactory implements Factory<SyncInfoRepository> {
  private final javax.inject.Provider<KeyValueStore> prefsProvider;
  private final javax.inject.Provider<SyncInfoJsonConverter> converterProvider;

  public SyncInfoRepositoryFactory(javax.inject.Provider<KeyValueStore> prefsProvider, javax.inject.Provider<SyncInfoJsonConverter> converterProvider) {
    this.prefsProvider = prefsProvider;
    this.converterProvider = converterProvider;
  }
  
  public static SyncInfoRepositoryFactory create(javax.inject.Provider<KeyValueStore> prefsProvider, javax.inject.Provider<SyncInfoJsonConverter> converterProvider) {
    return new SyncInfoRepositoryFactory(prefsProvider, converterProvider);
  }
  
  /**
   * Both providers are resolved on every call, so each call builds a new repository with its own
   * empty cache.
   */
  public static SyncInfoRepository newInstance(javax.inject.Provider<KeyValueStore> prefsProvider, javax.inject.Provider<SyncInfoJsonConverter> converterProvider) {
    return new SyncInfoRepository(prefsProvider.get(), converterProvider.get());
  }

  @Override 
  public SyncInfoRepository get() {
    return newInstance(prefsProvider, converterProvider);
  }
}
