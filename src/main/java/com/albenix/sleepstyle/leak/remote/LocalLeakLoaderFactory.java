/*
 * Injection factory for LocalLeakLoader. get, create and newInstance all end in newInstance, which
 * pulls a database and an executor from their providers.
 */
package com.albenix.sleepstyle.leak.remote;

import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.model.storage.LeakDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalLeakLoaderFactory implements Factory<LocalLeakLoader> {
  private final Provider<LeakDatabase> databaseProvider;

  private final Provider<ListeningExecutorService> executorProvider;

  public LocalLeakLoaderFactory(
      Provider<LeakDatabase> databaseProvider, Provider<ListeningExecutorService> executorProvider) {
    this.databaseProvider = databaseProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public LocalLeakLoader get() {
    return newInstance(databaseProvider, executorProvider);
  }

  public static LocalLeakLoaderFactory create(
      Provider<LeakDatabase> databaseProvider, Provider<ListeningExecutorService> executorProvider) {
    return new LocalLeakLoaderFactory(databaseProvider, executorProvider);
  }

  public static LocalLeakLoader newInstance(
      Provider<LeakDatabase> databaseProvider, Provider<ListeningExecutorService> executorProvider) {
    // Arguments follow the constructor's order, database first. Each call asks both providers
    // again, so whether loaders share a database or executor depends on how those providers are
    // scoped.
    return new LocalLeakLoader(databaseProvider.get(), executorProvider.get());
  }
}
