package com.albenix.sleepstyle.leak.remote;

import c.c.b.c.a.u;

import d.b.b_2;
import f.a.a_2;

/**
 * Each get() builds a new source from freshly resolved providers, so whether the repository,
 * loader, merger and executor are shared depends on how those providers are bound.
 */
public final class MergingLeakSourceFactory implements b_2<MergingLeakSource> {
  private final a_2<LeakRepository> repositoryProvider;

  private final a_2<LocalLeakLoader> loaderProvider;

  private final a_2<LeakMerger> mergerProvider;

  private final a_2<u> executorProvider;

  public MergingLeakSourceFactory(
      a_2<LeakRepository> repositoryProvider,
      a_2<LocalLeakLoader> loaderProvider,
      a_2<LeakMerger> mergerProvider,
      a_2<u> executorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loaderProvider = loaderProvider;
    this.mergerProvider = mergerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public MergingLeakSource get() {
    return newInstance(repositoryProvider, loaderProvider, mergerProvider, executorProvider);
  }

  public static MergingLeakSourceFactory create(
      a_2<LeakRepository> repositoryProvider,
      a_2<LocalLeakLoader> loaderProvider,
      a_2<LeakMerger> mergerProvider,
      a_2<u> executorProvider) {
    return new MergingLeakSourceFactory(
        repositoryProvider, loaderProvider, mergerProvider, executorProvider);
  }

  /**
   * Resolves each provider once per call and passes the results in the constructor's order.
   */
  public static MergingLeakSource newInstance(
      a_2<LeakRepository> repositoryProvider,
      a_2<LocalLeakLoader> loaderProvider,
      a_2<LeakMerger> mergerProvider,
      a_2<u> executorProvider) {
    return new MergingLeakSource(
        repositoryProvider.get(),
        loaderProvider.get(),
        mergerProvider.get(),
        executorProvider.get());
  }
}
