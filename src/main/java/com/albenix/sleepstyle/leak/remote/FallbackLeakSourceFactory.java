/*
 * Injection factory that wraps the LeakRemoteSource from its provider in a FallbackLeakSource.
 */
package com.albenix.sleepstyle.leak.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FallbackLeakSourceFactory implements Factory<FallbackLeakSource> {
  private final Provider<LeakRemoteSource> sourceProvider;

  public FallbackLeakSourceFactory(Provider<LeakRemoteSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FallbackLeakSource get() {
    return newInstance(sourceProvider);
  }

  public static FallbackLeakSourceFactory create(Provider<LeakRemoteSource> sourceProvider) {
    return new FallbackLeakSourceFactory(sourceProvider);
  }

  public static FallbackLeakSource newInstance(Provider<LeakRemoteSource> sourceProvider) {
    // The inner source is requested on each call, so every FallbackLeakSource wraps whatever
    // instance the provider returns then.
    return new FallbackLeakSource(sourceProvider.get());
  }
}
