package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.util.DayBoundary;

import java.util.SortedMap;

import org.joda.time.LocalDate;

/**
 * Demo mode's nights: the generated history from the demo start date to the current sleep day.
 */
public class DemoSleepDataProvider implements SleepDataProvider {
    private final DayBoundary dayBoundary;
    private final DemoStartDate startDate;
    private final DemoHistory history;

    public DemoSleepDataProvider(DayBoundary dayBoundary, DemoStartDate startDate, DemoHistory history) {
        this.dayBoundary = dayBoundary;
        this.startDate = startDate;
        this.history = history;
    }

    @Override
    public MetricsResponse getUsageStats() {
        return new MetricsResponse(getUsageMap());
    }

    @Override
    public SortedMap<LocalDate, DailyMetric> getUsageMap() {
        return history.generate(startDate.get(), dayBoundary.currentSleepDay());
    }
}
