package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

import d.b.b_2;

import f.a.a_2;

/**
 * Each get() returns a new UploadStatsListener, using the tracker the provider returns at that
 * moment.
 */
public final class UploadStatsListenerFactory implements b_2<UploadStatsListener> {

  private final a_2<AnalyticsTracker> statsRecorderProvider;

  public UploadStatsListenerFactory(a_2<AnalyticsTracker> statsRecorderProvider) {
    this.statsRecorderProvider = statsRecorderProvider;
  }

  @Override
  public UploadStatsListener get() {
    return newInstance(statsRecorderProvider);
  }

  public static UploadStatsListenerFactory create(
          a_2<AnalyticsTracker> statsRecorderProvider) {
    return new UploadStatsListenerFactory(statsRecorderProvider);
  }

  public static UploadStatsListener newInstance(
          a_2<AnalyticsTracker> statsRecorder) {
    return new UploadStatsListener(statsRecorder.get());
  }
}
