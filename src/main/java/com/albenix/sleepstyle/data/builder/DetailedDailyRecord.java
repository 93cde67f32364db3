package com.albenix.sleepstyle.data.builder;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * A day with therapy: its start and end, averages, hours of use and flags.
 */
public class DetailedDailyRecord extends DailyMetric {
    private final DateTime start;
    private final DateTime end;
    private final double averageLeak;
    private final double aveAhi;
    private final double totalHours;
    private final double humidity;
    private final boolean highLeak;
    private final boolean lowComplied;

    public DetailedDailyRecord(LocalDate date, DateTime start, DateTime end, double averageLeak, double aveAhi,
                               double totalHours, double humidity, boolean highLeak, boolean lowComplied) {
        super(date);
        this.start = start;
        this.end = end;
        this.averageLeak = averageLeak;
        this.aveAhi = aveAhi;
        this.totalHours = totalHours;
        this.humidity = humidity;
        this.highLeak = highLeak;
        this.lowComplied = lowComplied;
    }
}
