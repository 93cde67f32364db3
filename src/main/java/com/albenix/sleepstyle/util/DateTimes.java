/*
 * Inclusive instant comparisons. isEqual compares milliseconds, so the same moment in different
 * zones counts as equal.
 */
package com.albenix.sleepstyle.util;

import org.joda.time.DateTime;

public class DateTimes {
    public static boolean isOnOrAfter(DateTime start, DateTime endDateTime) {
        return start.isAfter(endDateTime) || start.isEqual(endDateTime);
    }

    public static boolean isOnOrBefore(DateTime end, DateTime startDateTime) {
        return end.isBefore(startDateTime) || end.isEqual(startDateTime);
    }
}
