package com.albenix.sleepstyle.stories.mask.help;

import android.content.Context;

/**
 * Each get builds a new HelpContentRepository from the context provider's current value.
 */
public final class HelpContentRepositoryFactory implements d.b.b_2<HelpContentRepository> {
  private final f.a.a_2<Context> contextProvider;

  public HelpContentRepositoryFactory(f.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HelpContentRepositoryFactory create(f.a.a_2<Context> contextProvider) {
    return new HelpContentRepositoryFactory(contextProvider);
  }

  /**
   * Resolves the context once and hands it to the repository, which reads all its strings at
   * construction.
   */
  public static HelpContentRepository newInstance(f.a.a_2<Context> contextProvider) {
    return new HelpContentRepository(contextProvider.get());
  }

  @Override
  public HelpContentRepository get() {
    return newInstance(contextProvider);
  }
}
