package com.albenix.sleepstyle.data.store;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.source.RelayDataSource;
import com.albenix.sleepstyle.stories.therapy.sleep.DateSupplier;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayBoundary;
import com.google.common.base.Optional;

import java.util.SortedMap;

import org.joda.time.LocalDate;

/**
 * The live side of the therapy screens: the nights in the local store of daily metrics. Each call
 * reads the store again, so nights the sync writes show on the next read.
 */
public class LocalSleepData implements SleepDataProvider, RelayDataSource, DateSupplier {
    private final DailyMetricStore store;
    private final DayBoundary dayBoundary;

    public LocalSleepData(DailyMetricStore store, Clock clock) {
        this.store = store;
        this.dayBoundary = new DayBoundary(clock);
    }

    @Override
    public MetricsResponse getUsageStats() {
        return new MetricsResponse(store.load());
    }

    @Override
    public SortedMap<LocalDate, DailyMetric> getUsageMap() {
        return store.load();
    }

    @Override
    public Optional<DailyMetric> loadToday() {
        SortedMap<LocalDate, DailyMetric> upToToday = store.load().headMap(dayBoundary.currentSleepDay().plusDays(1));
        return upToToday.isEmpty() ? Optional.<DailyMetric>absent() : Optional.of(upToToday.get(upToToday.lastKey()));
    }

    @Override
    public Optional<DailyMetric> loadDaily(LocalDate day) {
        return Optional.fromNullable(store.load().get(day));
    }

    @Override
    public Float getScore() {
        return averageUsage(store.load());
    }

    /** The first stored day, or the current sleep day while nothing is stored. */
    @Override
    public LocalDate get() {
        SortedMap<LocalDate, DailyMetric> days = store.load();
        return days.isEmpty() ? dayBoundary.currentSleepDay() : days.firstKey();
    }

    /** Average hours of therapy over the days; 0 without days. */
    public static float averageUsage(SortedMap<LocalDate, DailyMetric> days) {
        if (days.isEmpty()) {
            return 0f;
        }
        float sum = 0f;
        for (DailyMetric day : days.values()) {
            sum += day.getUsage();
        }
        return sum / days.size();
    }
}
