package com.albenix.sleepstyle.leak;

import c.c.b.c.a.s;

import com.albenix.sleepstyle.model.DeviceInfo;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * The definition of the leak data source
 */
public interface LeakDataSource {
    /**
     * Loads the leak data for the given date and device
     */
    s<LeakSampleSet> load(DeviceInfo device, LocalDate date, DateTimeZone timeZone);
}
