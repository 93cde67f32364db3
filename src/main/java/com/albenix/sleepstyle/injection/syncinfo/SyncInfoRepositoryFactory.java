package com.albenix.sleepstyle.injection.syncinfo;

import com.albenix.sleepstyle.data.prefs.storage.KeyValueStore;

import d.b.Factory;

/**
 * Each get() builds a new repository with its own cache, so two instances do not share cached
 * values.
 */
public final class SyncInfoRepositoryFactory implements Factory<SyncInfoRepository> {
  private final f.a.Provider<KeyValueStore> prefsProvider;
  private final f.a.Provider<SyncInfoJsonConverter> converterProvider;

  public SyncInfoRepositoryFactory(f.a.Provider<KeyValueStore> prefsProvider, f.a.Provider<SyncInfoJsonConverter> converterProvider) {
    this.prefsProvider = prefsProvider;
    this.converterProvider = converterProvider;
  }
  
  public static SyncInfoRepositoryFactory create(f.a.Provider<KeyValueStore> prefsProvider, f.a.Provider<SyncInfoJsonConverter> converterProvider) {
    return new SyncInfoRepositoryFactory(prefsProvider, converterProvider);
  }
  
  /**
   * Both providers are asked again on every call.
   */
  public static SyncInfoRepository newInstance(f.a.Provider<KeyValueStore> prefsProvider, f.a.Provider<SyncInfoJsonConverter> converterProvider) {
    return new SyncInfoRepository(prefsProvider.get(), converterProvider.get());
  }

  @Override 
  public SyncInfoRepository get() {
    return newInstance(prefsProvider, converterProvider);
  }
}
