/*
 * Binds DemoModeSwitch to LeakDataSource, returning the demo or live leak source per the demo
 * flag.
 */
package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.leak.LeakDataSource;

import dagger.Lazy;

public class SleepSourceDemoSwitch extends DemoModeSwitch<LeakDataSource> {
  public SleepSourceDemoSwitch(DemoModePreferences prefs, Lazy<LeakDataSource> liveSource, Lazy<LeakDataSource> demoSource) {
    super(prefs, liveSource, demoSource);
  }
}
