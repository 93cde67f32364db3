package com.albenix.sleepstyle.model.storage;

import com.albenix.sleepstyle.leak.LeakSampleSet;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Reads the leak samples kept on this device for one sleep day.
 */
public interface LeakDatabase {
    /** The samples from the day's noon to the next noon in the given zone, oldest first. */
    LeakSampleSet loadLeaks(LocalDate date, DateTimeZone zone);
}
