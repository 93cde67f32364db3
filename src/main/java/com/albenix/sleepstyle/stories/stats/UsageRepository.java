package com.albenix.sleepstyle.stories.stats;

import org.joda.time.LocalDate;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.relay.summary.DailySummarySource;
import com.google.common.base.g_2;

public class UsageRepository implements DailySummarySource {
  private final SleepDataProvider store;

  public UsageRepository(SleepDataProvider store) {
    this.store = store;
  }

  @Override
  public c.c.b.c.a.s<g_2<DailyMetric>> fetchDaily(LocalDate day) {
    // Reads all usage stats on each fetch and keeps only the given day.
    return c.c.b.c.a.n.g(g_2.b(store.getUsageStats().getMetric(day)));
  }
}
