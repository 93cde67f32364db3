package com.albenix.sleepstyle.data.store;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.MetricsResponse;

import java.util.SortedMap;

import org.joda.time.LocalDate;

/**
 * The nights the therapy screens show, by day: stored ones, or generated ones in demo mode.
 */
public interface SleepDataProvider {
    MetricsResponse getUsageStats();

    SortedMap<LocalDate, DailyMetric> getUsageMap();

    default MetricsResponse getResponse() {
        return getUsageStats();
    }

    default MetricsResponse load() {
        return getUsageStats();
    }

    default SortedMap<LocalDate, DailyMetric> loadDailyMetrics() {
        return getUsageMap();
    }
}
