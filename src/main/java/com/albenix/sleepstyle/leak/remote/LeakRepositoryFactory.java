package com.albenix.sleepstyle.leak.remote;

import d.b.b_2;
import f.a.a_2;

/**
 * Each get() builds a new repository; which remote source it gets, network or fallback, depends on
 * how the LeakRemoteSource provider is bound.
 */
public final class LeakRepositoryFactory implements b_2<LeakRepository> {
  private final a_2<LeakRemoteSource> remoteSourceProvider;

  private final a_2<LeakBytesParser> parserProvider;

  public LeakRepositoryFactory(
      a_2<LeakRemoteSource> remoteSourceProvider, a_2<LeakBytesParser> parserProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public LeakRepository get() {
    return newInstance(remoteSourceProvider, parserProvider);
  }

  public static LeakRepositoryFactory create(
      a_2<LeakRemoteSource> remoteSourceProvider, a_2<LeakBytesParser> parserProvider) {
    return new LeakRepositoryFactory(remoteSourceProvider, parserProvider);
  }

  public static LeakRepository newInstance(
      a_2<LeakRemoteSource> remoteSourceProvider, a_2<LeakBytesParser> parserProvider) {
    return new LeakRepository(remoteSourceProvider.get(), parserProvider.get());
  }
}
