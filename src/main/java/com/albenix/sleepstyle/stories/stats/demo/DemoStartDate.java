package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.stories.therapy.sleep.DateSupplier;
import com.albenix.sleepstyle.util.DayBoundary;

import org.joda.time.LocalDate;

/**
 * The first day of the demo history: HISTORY_DAYS nights back from the current sleep day.
 */
public class DemoStartDate implements DateSupplier {
    private final DayBoundary dayBoundary;

    public DemoStartDate(DayBoundary dayBoundary) {
        this.dayBoundary = dayBoundary;
    }

    @Override
    public LocalDate get() {
        return dayBoundary.currentSleepDay().minusDays(DemoOptions.HISTORY_DAYS - 1);
    }
}
