package com.albenix.sleepstyle.data.builder;

import org.joda.time.LocalDate;

/**
 * One sleep day of therapy metrics, keyed by its date.
 */
public abstract class DailyMetric {
    private final LocalDate date;

    protected DailyMetric(LocalDate date) {
        this.date = date;
    }

    public LocalDate getDate() {
        return date;
    }
}
