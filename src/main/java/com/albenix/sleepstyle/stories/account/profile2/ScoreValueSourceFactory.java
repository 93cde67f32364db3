package com.albenix.sleepstyle.stories.account.profile2;

import com.albenix.sleepstyle.data.source.RelayDataSource;

public final class ScoreValueSourceFactory implements d.b.b_2<ScoreValueSource> {
  private final f.a.a_2<RelayDataSource> sourceProvider;

  public ScoreValueSourceFactory(final f.a.a_2<RelayDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ScoreValueSourceFactory of(final f.a.a_2<RelayDataSource> sourceProvider) {
    return new ScoreValueSourceFactory(sourceProvider);
  }

  /**
   * Takes the RelayDataSource from the provider once, at creation.
   */
  public static ScoreValueSource createScoreSource(final f.a.a_2<RelayDataSource> sourceProvider) {
    return new ScoreValueSource(sourceProvider.get());
  }

  /**
   * Each get() builds a new ScoreValueSource around what sourceProvider.get() returns at that
   * moment.
   */
  @Override
  public ScoreValueSource get() {
    return createScoreSource(sourceProvider);
  }
}
