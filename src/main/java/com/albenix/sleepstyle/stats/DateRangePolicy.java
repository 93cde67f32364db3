package com.albenix.sleepstyle.stats;

import org.joda.time.LocalDate;

/**
 * The days of the period that holds the target day, never running past maxDate.
 */
public interface DateRangePolicy {
    DateRange range(LocalDate target, LocalDate maxDate);
}
