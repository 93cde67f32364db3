package com.albenix.sleepstyle.leak.remote;

import c.c.b.c.a.u;

import com.albenix.sleepstyle.model.storage.LeakDatabase;

import d.b.b_2;
import f.a.a_2;

/**
 * Each get() builds a new loader, taking the database and executor from their providers at that
 * moment.
 */
public final class LocalLeakLoaderFactory implements b_2<LocalLeakLoader> {
  private final a_2<LeakDatabase> databaseProvider;

  private final a_2<u> executorProvider;

  public LocalLeakLoaderFactory(
      a_2<LeakDatabase> databaseProvider, a_2<u> executorProvider) {
    this.databaseProvider = databaseProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public LocalLeakLoader get() {
    return newInstance(databaseProvider, executorProvider);
  }

  /**
   * Only stores the providers; nothing is resolved until get() or newInstance() is called.
   */
  public static LocalLeakLoaderFactory create(
      a_2<LeakDatabase> databaseProvider, a_2<u> executorProvider) {
    return new LocalLeakLoaderFactory(databaseProvider, executorProvider);
  }

  public static LocalLeakLoader newInstance(
      a_2<LeakDatabase> databaseProvider, a_2<u> executorProvider) {
    return new LocalLeakLoader(databaseProvider.get(), executorProvider.get());
  }
}
