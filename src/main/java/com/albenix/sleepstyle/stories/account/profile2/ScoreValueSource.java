/*
 * Adapts a RelayDataSource to FloatSource by returning its getScore() value on each getFloat call.
 */
package com.albenix.sleepstyle.stories.account.profile2;

import com.albenix.sleepstyle.data.source.RelayDataSource;

public class ScoreValueSource implements FloatSource {
  private final RelayDataSource scoreSource;

  public ScoreValueSource(final RelayDataSource scoreSource) {
    this.scoreSource = scoreSource;
  }

  @Override
  public Float getFloat() {
    return scoreSource.getScore();
  }
}
