package com.albenix.sleepstyle.stories.stats;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import com.albenix.sleepstyle.data.DeviceInfo;
import com.albenix.sleepstyle.leak.LeakDataSource;
import com.albenix.sleepstyle.leak.LeakSampleSet;

/**
 * Delegates to a live or demo mode LeakDataSource based on user preference.
 */
public class SleepDataSourceProxy implements LeakDataSource {
  private final SleepSourceDemoSwitch sleepSourceProvider;

  public SleepDataSourceProxy(SleepSourceDemoSwitch sleepSourceProvider) {
    this.sleepSourceProvider = sleepSourceProvider;
  }

  /**
   * The switch is consulted on every load, so a demo mode change applies to the next load without
   * rebuilding this proxy.
   */
  @Override public com.google.common.util.concurrent.ListenableFuture<LeakSampleSet> load(DeviceInfo deviceInfo, LocalDate date, DateTimeZone zone) {
    // Defers creation of the source until it is needed
    return sleepSourceProvider.get().load(deviceInfo, date, zone);
  }
}
