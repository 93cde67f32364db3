/*
 * Picks the Monday-to-Sunday week containing the target date. When that Sunday falls after
 * maxDate, it instead picks the seven days ending on maxDate, inclusive.
 */
package com.albenix.sleepstyle.stats;

import org.joda.time.LocalDate;

public class WeekRangePolicy implements DateRangePolicy {
    @Override
    public DateRange range(LocalDate target, LocalDate maxDate) {
        LocalDate maxStartWeek = target.dayOfWeek().withMaximumValue();
        LocalDate targetStartDate = maxStartWeek;
        LocalDate targetEndDate = target.dayOfWeek().withMinimumValue();
        if (maxStartWeek.isAfter(maxDate)) {
            targetStartDate = maxDate;
            // Subtracting six days gives seven days counting both ends.
            targetEndDate = targetStartDate.minusDays(6);
        }
        // targetEndDate holds the earlier date, so it is passed as the start and targetStartDate
        // as the end.
        return new DateRange(targetEndDate, targetStartDate);
    }
}
