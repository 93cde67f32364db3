/*
 * Answers DailySummarySource lookups from SleepDataProvider's usage stats: fetchDaily reads the
 * day's metric synchronously and returns it in an already-completed future, absent when getMetric
 * gives null.
 */
package com.albenix.sleepstyle.stories.stats;

import org.joda.time.LocalDate;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.relay.summary.DailySummarySource;
import com.google.common.base.Optional;

public class UsageRepository implements DailySummarySource {
  private final SleepDataProvider store;

  public UsageRepository(SleepDataProvider store) {
    this.store = store;
  }

  @Override
  public com.google.common.util.concurrent.ListenableFuture<Optional<DailyMetric>> fetchDaily(LocalDate day) {
    return com.google.common.util.concurrent.Futures.immediateFuture(Optional.fromNullable(store.getUsageStats().getMetric(day)));
  }
}
