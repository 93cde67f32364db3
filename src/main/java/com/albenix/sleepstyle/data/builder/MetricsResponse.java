package com.albenix.sleepstyle.data.builder;

import java.util.SortedMap;

import org.joda.time.LocalDate;

/**
 * The backend's daily metrics for a date range, sorted by day.
 */
public class MetricsResponse {
    private final SortedMap<LocalDate, DailyMetric> metricsByDate;

    public MetricsResponse(SortedMap<LocalDate, DailyMetric> metricsByDate) {
        this.metricsByDate = metricsByDate;
    }

    public SortedMap<LocalDate, DailyMetric> getMetricsByDate() {
        return metricsByDate;
    }
}
