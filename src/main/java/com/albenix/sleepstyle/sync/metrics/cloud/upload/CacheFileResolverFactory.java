/*
 * Dagger factory that hands out CacheFileResolver instances from CacheUploadModule through one
 * shared factory instance.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFileResolverFactory implements Factory<CacheFileResolver> {
  private static final CacheFileResolverFactory INSTANCE = new CacheFileResolverFactory();

  @Override
  public CacheFileResolver get() {
    // Each call builds a new resolver with new file type objects.
    return provideResolver();
  }

  public static CacheFileResolverFactory getInstance() {
    return INSTANCE;
  }

  public static CacheFileResolver provideResolver() {
    return proxyProvideResolver();
  }

  /** Proxies {@link CacheUploadModule#provideCacheFileResolver()}. */
  public static CacheFileResolver proxyProvideResolver() {
    CacheFileResolver resolver = CacheUploadModule.provideCacheFileResolver();
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable @Provides method");
    return resolver;
  }
}
