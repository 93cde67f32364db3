package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * The chart's positions: one per day from the start day to the end day, both included. A day
 * without a stored metric holds an AuxiliarySample, so every position has an item.
 */
public class ChartAdapter {
    private final LocalDate start;
    private final LocalDate end;
    private final List<DailyMetric> items = new ArrayList<>();
    private final SortedMap<LocalDate, DailyMetric> itemsByDate = new TreeMap<>();

    /** A start after the end leaves the end day alone on the chart. */
    public ChartAdapter(SortedMap<LocalDate, DailyMetric> metrics, LocalDate start, LocalDate end) {
        this.start = start.isAfter(end) ? end : start;
        this.end = end;
        update(metrics);
    }

    /** Puts the given metrics in place of what the positions held; days outside the chart are left out. */
    public void update(SortedMap<LocalDate, DailyMetric> metrics) {
        items.clear();
        itemsByDate.clear();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            DailyMetric metric = metrics.get(day);
            if (metric == null) {
                metric = new AuxiliarySample(day);
            }
            items.add(metric);
            itemsByDate.put(day, metric);
        }
    }

    /** Like update, but keeps the positions' items for the days the metrics don't hold. */
    public void merge(SortedMap<LocalDate, DailyMetric> metrics) {
        SortedMap<LocalDate, DailyMetric> merged = new TreeMap<>(itemsByDate);
        merged.putAll(metrics);
        update(merged);
    }

    public int getCount() {
        return items.size();
    }

    public DailyMetric getItem(int position) {
        return items.get(position);
    }

    /** Every position's item by its day. */
    public SortedMap<LocalDate, DailyMetric> getItems() {
        return itemsByDate;
    }

    public int getLastPosition() {
        if (items.isEmpty()) {
            throw new NoSuchElementException("no positions");
        }
        return items.size() - 1;
    }

    public Optional<Integer> findPosition(LocalDate date) {
        if (date == null || date.isBefore(start) || date.isAfter(end)) {
            return Optional.absent();
        }
        return Optional.of(Days.daysBetween(start, date).getDays());
    }

    public LocalDate getStart() {
        return start;
    }

    public LocalDate getEnd() {
        return end;
    }
}
