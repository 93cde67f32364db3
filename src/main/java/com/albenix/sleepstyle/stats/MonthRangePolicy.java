/*
 * Picks the calendar month containing the target date. When that month's last day falls after
 * maxDate, it instead picks the 30 days ending on maxDate, inclusive.
 */
package com.albenix.sleepstyle.stats;

import org.joda.time.LocalDate;

public class MonthRangePolicy implements DateRangePolicy {
    @Override
    public DateRange range(LocalDate target, LocalDate maxDate) {
        LocalDate maxStartDate = target.dayOfMonth().withMaximumValue();
        LocalDate targetStartDate = maxStartDate;
        LocalDate targetEndDate = target.dayOfMonth().withMinimumValue();
        if (maxStartDate.isAfter(maxDate)) {
            targetEndDate = maxDate.minusDays(29);
            targetStartDate = maxDate;
        }
        // targetEndDate holds the earlier date, so it is passed as the start and targetStartDate
        // as the end.
        return new DateRange(targetEndDate, targetStartDate);
    }
}
