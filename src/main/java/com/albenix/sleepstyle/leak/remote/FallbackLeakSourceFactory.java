package com.albenix.sleepstyle.leak.remote;

import d.b.b_2;
import f.a.a_2;

/**
 * Each get() wraps whatever LeakRemoteSource the provider returns at that call in a new fallback.
 */
public final class FallbackLeakSourceFactory implements b_2<FallbackLeakSource> {
  private final a_2<LeakRemoteSource> sourceProvider;

  public FallbackLeakSourceFactory(a_2<LeakRemoteSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FallbackLeakSource get() {
    return newInstance(sourceProvider);
  }

  public static FallbackLeakSourceFactory create(a_2<LeakRemoteSource> sourceProvider) {
    return new FallbackLeakSourceFactory(sourceProvider);
  }

  public static FallbackLeakSource newInstance(a_2<LeakRemoteSource> sourceProvider) {
    return new FallbackLeakSource(sourceProvider.get());
  }
}
