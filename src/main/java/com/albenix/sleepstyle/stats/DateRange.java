/*
 * Inclusive span of two local dates, checked on construction so that start is never after end.
 */
package com.albenix.sleepstyle.stats;

import org.joda.time.LocalDate;

public class DateRange {
    public final LocalDate start;
    public final LocalDate end;

    public DateRange(LocalDate start, LocalDate end) {
        // Equal dates are allowed and give a one-day range; a start after the end throws
        // IllegalStateException.
        com.google.common.base.Preconditions.checkState(start.isBefore(end) || start.isEqual(end));
        this.start = start;
        this.end = end;
    }
}
