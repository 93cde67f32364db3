/*
 * Binds DemoModeSwitch to DailySummarySource, so daily summaries come from the demo source while
 * the flag is set.
 */
package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.relay.summary.DailySummarySource;

import dagger.Lazy;

public class UsageSourceDemoSwitch extends DemoModeSwitch<DailySummarySource> {
  public UsageSourceDemoSwitch(DemoModePreferences prefs, Lazy<DailySummarySource> liveSource, Lazy<DailySummarySource> demoSource) {
    super(prefs, liveSource, demoSource);
  }
}
