/*
 * Clock backed by the system. today and now read the current time on every call. The zone and
 * offset are computed once, when the instance is created.
 */
package com.albenix.sleepstyle.util;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class SystemClock implements Clock {
    /**
     * The offset includes any daylight saving in effect at construction; later changes are not
     * followed.
     */
    private final int offsetMillis = TimeZone.getDefault().getOffset(DateTime.now().getMillis());
    /**
     * Truncates toward zero, so a +5:30 offset gives 5 hours.
     */
    private final int offsetHours = (int) TimeUnit.MILLISECONDS.toHours(offsetMillis);
    /**
     * A fixed-offset zone has no daylight transitions of its own.
     */
    private final DateTimeZone zone = DateTimeZone.forOffsetMillis(offsetMillis);

    @Override
    public LocalDate today() {
        return LocalDate.now();
    }

    @Override
    public DateTimeZone zone() {
        return zone;
    }

    @Override
    public int offsetHours() {
        return offsetHours;
    }

    @Override
    public DateTime now() {
        return DateTime.now();
    }
}
