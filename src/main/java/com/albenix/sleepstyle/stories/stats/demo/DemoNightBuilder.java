package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Makes one generated night: random hours of use, leak, AHI and humidity, starting at a random
 * bedtime.
 */
public class DemoNightBuilder {
    private final DemoValueGenerator usage;
    private final DemoValueGenerator leak;
    private final DemoValueGenerator ahi;
    private final DemoValueGenerator humidity;
    private final BedtimeGenerator bedtimes;
    private final DemoOptions options;

    public DemoNightBuilder(DemoValueGenerator usage, DemoValueGenerator leak, DemoValueGenerator ahi,
                            DemoValueGenerator humidity, BedtimeGenerator bedtimes, DemoOptions options) {
        this.usage = usage;
        this.leak = leak;
        this.ahi = ahi;
        this.humidity = humidity;
        this.bedtimes = bedtimes;
        this.options = options;
    }

    public DetailedDailyRecord build(LocalDate night) {
        double hours = usage.next();
        double averageLeak = leak.next();
        DateTime start = bedtimes.bedtime(night);
        DateTime end = start.plusMinutes((int) Math.round(hours * 60));
        return new DetailedDailyRecord(night, start, end, averageLeak, ahi.next(), hours, humidity.next(),
                averageLeak > options.highLeak(), hours < options.compliedHours());
    }
}
