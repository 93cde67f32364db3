/*
 * Supplies the current date, time and zone, so callers such as DayBoundary can be given any
 * implementation.
 */
package com.albenix.sleepstyle.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public interface Clock {
    LocalDate today();
    DateTimeZone zone();
    int offsetHours();
    DateTime now();
}
