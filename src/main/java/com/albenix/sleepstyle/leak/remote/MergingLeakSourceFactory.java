/*
 * Injection factory that assembles a MergingLeakSource from four providers: repository, local
 * loader, merger and executor. get, create and newInstance all lead to newInstance, which asks
 * each provider once per call.
 */
package com.albenix.sleepstyle.leak.remote;

import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MergingLeakSourceFactory implements Factory<MergingLeakSource> {
  private final Provider<LeakRepository> repositoryProvider;

  private final Provider<LocalLeakLoader> loaderProvider;

  private final Provider<LeakMerger> mergerProvider;

  private final Provider<ListeningExecutorService> executorProvider;

  public MergingLeakSourceFactory(
      Provider<LeakRepository> repositoryProvider,
      Provider<LocalLeakLoader> loaderProvider,
      Provider<LeakMerger> mergerProvider,
      Provider<ListeningExecutorService> executorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loaderProvider = loaderProvider;
    this.mergerProvider = mergerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public MergingLeakSource get() {
    return newInstance(repositoryProvider, loaderProvider, mergerProvider, executorProvider);
  }

  /**
   * create only stores the providers; no dependency is resolved until get or newInstance runs.
   */
  public static MergingLeakSourceFactory create(
      Provider<LeakRepository> repositoryProvider,
      Provider<LocalLeakLoader> loaderProvider,
      Provider<LeakMerger> mergerProvider,
      Provider<ListeningExecutorService> executorProvider) {
    return new MergingLeakSourceFactory(
        repositoryProvider, loaderProvider, mergerProvider, executorProvider);
  }

  public static MergingLeakSource newInstance(
      Provider<LeakRepository> repositoryProvider,
      Provider<LocalLeakLoader> loaderProvider,
      Provider<LeakMerger> mergerProvider,
      Provider<ListeningExecutorService> executorProvider) {
    // Arguments are passed in the constructor's order: repository, loader, merger, executor.
    // Because the four types differ, passing them out of order would not compile.
    return new MergingLeakSource(
        repositoryProvider.get(),
        loaderProvider.get(),
        mergerProvider.get(),
        executorProvider.get());
  }
}
