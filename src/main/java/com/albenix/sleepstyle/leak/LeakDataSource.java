package com.albenix.sleepstyle.leak;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.DeviceInfo;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * The definition of the leak data source
 */
public interface LeakDataSource {
    /**
     * Loads the leak data for the given date and device
     */
    ListenableFuture<LeakSampleSet> load(DeviceInfo device, LocalDate date, DateTimeZone timeZone);
}
