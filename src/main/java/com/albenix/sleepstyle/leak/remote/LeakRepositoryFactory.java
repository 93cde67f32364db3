/*
 * Injection factory for LeakRepository. get, create and newInstance all end in newInstance, which
 * pulls a remote source and a byte parser from their providers.
 */
package com.albenix.sleepstyle.leak.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeakRepositoryFactory implements Factory<LeakRepository> {
  private final Provider<LeakRemoteSource> remoteSourceProvider;

  private final Provider<LeakBytesParser> parserProvider;

  public LeakRepositoryFactory(
      Provider<LeakRemoteSource> remoteSourceProvider, Provider<LeakBytesParser> parserProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public LeakRepository get() {
    return newInstance(remoteSourceProvider, parserProvider);
  }

  public static LeakRepositoryFactory create(
      Provider<LeakRemoteSource> remoteSourceProvider, Provider<LeakBytesParser> parserProvider) {
    return new LeakRepositoryFactory(remoteSourceProvider, parserProvider);
  }

  public static LeakRepository newInstance(
      Provider<LeakRemoteSource> remoteSourceProvider, Provider<LeakBytesParser> parserProvider) {
    // Both providers are asked again on each call, and their results are passed in the
    // constructor's order: source first, then parser.
    return new LeakRepository(remoteSourceProvider.get(), parserProvider.get());
  }
}
