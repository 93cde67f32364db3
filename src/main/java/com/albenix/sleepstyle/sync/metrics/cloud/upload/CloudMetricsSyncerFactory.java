/*
 * Supplies CloudMetricsSyncer objects to the dependency wiring. create only stores the two
 * providers, and nothing is resolved until get or provideInstance runs.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.sleepstyle.data.prefs.sync.SyncResult;

/**
 * get() reads both providers and builds a new CloudMetricsSyncer on every call.
 * CacheUploadComponent2 wraps this factory in dagger.internal.DoubleCheck.b and does not call it directly.
 */
public final class CloudMetricsSyncerFactory implements dagger.internal.Factory<CloudMetricsSyncer> {
  /**
   * Provider for the file name and filter source; it is read once per syncer built.
   */
  private final javax.inject.Provider<CacheFileResolver> cacheFileResolverProvider;

  private final javax.inject.Provider<SyncResult> syncResultProvider;

  public CloudMetricsSyncerFactory(
      javax.inject.Provider<CacheFileResolver> cacheFileResolverProvider, javax.inject.Provider<SyncResult> syncResultProvider) {
    this.cacheFileResolverProvider = cacheFileResolverProvider;
    this.syncResultProvider = syncResultProvider;
  }

  @Override
  public CloudMetricsSyncer get() {
    return provideInstance(cacheFileResolverProvider, syncResultProvider);
  }

  public static CloudMetricsSyncerFactory create(
      javax.inject.Provider<CacheFileResolver> cacheFileResolverProvider, javax.inject.Provider<SyncResult> syncResultProvider) {
    return new CloudMetricsSyncerFactory(cacheFileResolverProvider, syncResultProvider);
  }

  /**
   * Static, so code that holds the two providers can build a syncer without a factory object. Both
   * providers are asked at call time, so every syncer gets whatever they return at that moment.
   */
  public static CloudMetricsSyncer provideInstance(
      javax.inject.Provider<CacheFileResolver> cacheFileResolverProvider, javax.inject.Provider<SyncResult> syncResultProvider) {
    return new CloudMetricsSyncer(cacheFileResolverProvider.get(), syncResultProvider.get());
  }
}
