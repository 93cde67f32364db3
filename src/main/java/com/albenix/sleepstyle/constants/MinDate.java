/*
 * A fixed UTC instant, 1 January 1800 01:01, compared against elsewhere.
 */
package com.albenix.sleepstyle.constants;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class MinDate {
    /**
     * RelativeTimeFormatter shows "never" when a measurement equals this instant.
     */
    public static final DateTime minDate = new DateTime(1800, 1, 1, 1, 1, DateTimeZone.UTC);
}
