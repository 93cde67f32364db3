package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.sleepstyle.data.prefs.remote.SyncResult;

/**
 * get() reads both providers and builds a new CloudMetricsSyncer on every call.
 * CacheUploadComponent2 wraps this factory in d.b.a_2.b and does not call it directly.
 */
public final class CloudMetricsSyncerFactory implements d.b.b_2<CloudMetricsSyncer> {
  private final f.a.a_2<CacheFileResolver> cacheFileResolverProvider;

  private final f.a.a_2<SyncResult> syncResultProvider;

  public CloudMetricsSyncerFactory(
      f.a.a_2<CacheFileResolver> cacheFileResolverProvider, f.a.a_2<SyncResult> syncResultProvider) {
    this.cacheFileResolverProvider = cacheFileResolverProvider;
    this.syncResultProvider = syncResultProvider;
  }

  @Override
  public CloudMetricsSyncer get() {
    return provideInstance(cacheFileResolverProvider, syncResultProvider);
  }

  public static CloudMetricsSyncerFactory create(
      f.a.a_2<CacheFileResolver> cacheFileResolverProvider, f.a.a_2<SyncResult> syncResultProvider) {
    return new CloudMetricsSyncerFactory(cacheFileResolverProvider, syncResultProvider);
  }

  public static CloudMetricsSyncer provideInstance(
      f.a.a_2<CacheFileResolver> cacheFileResolverProvider, f.a.a_2<SyncResult> syncResultProvider) {
    return new CloudMetricsSyncer(cacheFileResolverProvider.get(), syncResultProvider.get());
  }
}
