package com.albenix.sleepstyle.data.builder;

import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.LocalDate;

/**
 * Daily metrics for a range of days, sorted by day.
 */
public class MetricsResponse {
    private final SortedMap<LocalDate, DailyMetric> metricsByDate;

    public MetricsResponse() {
        this(new TreeMap<LocalDate, DailyMetric>());
    }

    public MetricsResponse(SortedMap<LocalDate, DailyMetric> metricsByDate) {
        this.metricsByDate = metricsByDate;
    }

    /** Adds a day, replacing what the response held for its date. */
    public void add(DailyMetric metric) {
        metricsByDate.put(metric.getDate(), metric);
    }

    public SortedMap<LocalDate, DailyMetric> getMetricsByDate() {
        return metricsByDate;
    }

    public SortedMap<LocalDate, DailyMetric> getMetrics() {
        return metricsByDate;
    }

    public SortedMap<LocalDate, DailyMetric> dailyMetrics() {
        return metricsByDate;
    }

    /** The day's metric, or null when the response has none for it. */
    public DailyMetric getMetric(LocalDate date) {
        return metricsByDate.get(date);
    }

    /** The app's sources read their days before they answer, so a response is never still loading. */
    public boolean isLoading() {
        return false;
    }

    public boolean isEmpty() {
        return metricsByDate.isEmpty();
    }

    /** The days as text; the download pipeline logs its size. */
    @Override
    public String toString() {
        return metricsByDate.toString();
    }
}
