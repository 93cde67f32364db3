package com.albenix.sleepstyle.data.builder;

import org.joda.time.LocalDate;

/**
 * A day the backend lists without therapy time.
 */
public class AuxiliarySample extends DailyMetric {
    public AuxiliarySample(LocalDate date) {
        super(date);
    }
}
