/*
 * Two instants fixed once at class load: the current time, and 130 years before it.
 */
package com.albenix.sleepstyle.constants;

import org.joda.time.DateTime;

public class DateLimits {
    public static final DateTime now = DateTime.now();
    public static final DateTime cutoffDate = DateTime.now().minusYears(130);
}
