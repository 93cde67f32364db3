/*
 * Creates ScoreValueSource instances for injection, taking a RelayDataSource from the given
 * provider each time. get() is not memoized and builds a new object per call; ProfileComponent
 * wraps this factory in DoubleCheck so that one instance is kept per component.
 */
package com.albenix.sleepstyle.stories.account.profile2;

import com.albenix.sleepstyle.data.source.RelayDataSource;

public final class ScoreValueSourceFactory implements dagger.internal.Factory<ScoreValueSource> {
  private final javax.inject.Provider<RelayDataSource> sourceProvider;

  public ScoreValueSourceFactory(final javax.inject.Provider<RelayDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ScoreValueSourceFactory of(final javax.inject.Provider<RelayDataSource> sourceProvider) {
    return new ScoreValueSourceFactory(sourceProvider);
  }

  public static ScoreValueSource createScoreSource(final javax.inject.Provider<RelayDataSource> sourceProvider) {
    return new ScoreValueSource(sourceProvider.get());
  }

  @Override
  public ScoreValueSource get() {
    return createScoreSource(sourceProvider);
  }
}
