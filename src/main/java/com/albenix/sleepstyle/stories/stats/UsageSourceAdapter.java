package com.albenix.sleepstyle.stories.stats;

import org.joda.time.LocalDate;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.relay.summary.DailySummarySource;
import com.google.common.base.Optional;

/**
 * Delegates to the live or demo mode source, depending on the demo mode preference.
 */
public class UsageSourceAdapter
    implements DailySummarySource {
  private final DemoModeSwitch<DailySummarySource> sourceProvider;

  public UsageSourceAdapter(DemoModeSwitch<DailySummarySource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * The switch is asked on every fetch, so a demo mode change applies to the next call; storing
   * its result would fix one mode.
   */
  @Override
  public com.google.common.util.concurrent.ListenableFuture<Optional<DailyMetric>> fetchDaily(LocalDate day) {
    // Defers creation of the source until it is needed
    return sourceProvider.get().fetchDaily(day);
  }
}
