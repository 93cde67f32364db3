/*
 * Dagger factory that builds an UploadStatsListener from an AnalyticsTracker provider.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadStatsListenerFactory implements Factory<UploadStatsListener> {

  private final Provider<AnalyticsTracker> statsRecorderProvider;

  public UploadStatsListenerFactory(Provider<AnalyticsTracker> statsRecorderProvider) {
    this.statsRecorderProvider = statsRecorderProvider;
  }

  /**
   * Each call builds a new listener through newInstance.
   */
  @Override
  public UploadStatsListener get() {
    return newInstance(statsRecorderProvider);
  }

  public static UploadStatsListenerFactory create(
          Provider<AnalyticsTracker> statsRecorderProvider) {
    return new UploadStatsListenerFactory(statsRecorderProvider);
  }

  /**
   * Reads the tracker from the provider once, when the listener is built.
   */
  public static UploadStatsListener newInstance(
          Provider<AnalyticsTracker> statsRecorder) {
    return new UploadStatsListener(statsRecorder.get());
  }
}
