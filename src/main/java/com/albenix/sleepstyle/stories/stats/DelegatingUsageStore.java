package com.albenix.sleepstyle.stories.stats;

import java.util.SortedMap;

import org.joda.time.LocalDate;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.store.SleepDataProvider;

/**
 * Delegates to a live or demo mode SleepDataProvider based on user preference.
 */
public class DelegatingUsageStore implements SleepDataProvider {
  private final UsageSourceProvider provider;

  public DelegatingUsageStore(UsageSourceProvider provider) {
    this.provider = provider;
  }

  /**
   * The provider is asked on each call, so getUsageStats and getUsageMap can reach different
   * stores if demo mode changes between them.
   */
  @Override public MetricsResponse getUsageStats() {
    // Defers creation of the store until it is needed
    return provider.get().getUsageStats();
  }

  @Override public SortedMap<LocalDate, DailyMetric> getUsageMap() {
    // Defers creation of the store until it is needed
    return provider.get().getUsageMap();
  }
}
