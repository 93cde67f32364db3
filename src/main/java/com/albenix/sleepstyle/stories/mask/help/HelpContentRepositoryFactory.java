/*
 * Creates a new HelpContentRepository from a context provider on every get. Caching is left to
 * whatever wraps the factory, which in the component is DoubleCheck.
 */
package com.albenix.sleepstyle.stories.mask.help;

import android.content.Context;

public final class HelpContentRepositoryFactory implements dagger.internal.Factory<HelpContentRepository> {
  private final javax.inject.Provider<Context> contextProvider;

  public HelpContentRepositoryFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HelpContentRepositoryFactory create(javax.inject.Provider<Context> contextProvider) {
    return new HelpContentRepositoryFactory(contextProvider);
  }

  /**
   * The context is read only here, when the repository is created, and not when the factory is
   * made.
   */
  public static HelpContentRepository newInstance(javax.inject.Provider<Context> contextProvider) {
    return new HelpContentRepository(contextProvider.get());
  }

  @Override
  public HelpContentRepository get() {
    return newInstance(contextProvider);
  }
}
