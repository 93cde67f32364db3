package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.PeriodStats;
import com.albenix.sleepstyle.data.builder.RangeBuilder;

import java.util.SortedMap;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Works out the stats of the week or month (as the policy decides) that holds a target day.
 */
public class PeriodCalculator {
    private final DateRangePolicy policy;
    private final StatsHolder<ExtremesTracker> extremesSupplier;
    private final StatsHolder<SleepTotals> totalsSupplier;
    private final StatsHolder<SleepAccumulator> counterSupplier;
    private final StatsHolder<RangeBuilder> builderSupplier;

    public PeriodCalculator(DateRangePolicy policy, StatsHolder<ExtremesTracker> extremesSupplier,
                            StatsHolder<SleepTotals> totalsSupplier, StatsHolder<SleepAccumulator> counterSupplier,
                            StatsHolder<RangeBuilder> builderSupplier) {
        this.policy = policy;
        this.extremesSupplier = extremesSupplier;
        this.totalsSupplier = totalsSupplier;
        this.counterSupplier = counterSupplier;
        this.builderSupplier = builderSupplier;
    }

    /**
     * Only the days of the range take part; days missing from the map count as days without
     * therapy. The averages are over the nights with therapy.
     */
    public PeriodStats calculate(SortedMap<LocalDate, DailyMetric> metrics, LocalDate target, LocalDate maxDate) {
        DateRange range = policy.range(target, maxDate);
        ExtremesTracker extremes = extremesSupplier.get();
        SleepTotals totals = totalsSupplier.get();
        SleepAccumulator counter = counterSupplier.get();
        for (DailyMetric metric : metrics.subMap(range.start, range.end.plusDays(1)).values()) {
            extremes.accumulate(metric);
            totals.add(metric);
            counter.accept(metric);
        }
        int nights = counter.getRecordCount();
        int days = Days.daysBetween(range.start, range.end).getDays() + 1;
        return builderSupplier.get()
                .date(target)
                .start(range.start.toDateTimeAtStartOfDay())
                .end(range.end.toDateTimeAtStartOfDay())
                // The builder's four values: hours of use, leak, AHI and humidity, in that order.
                .deepSleep(average(totals.getSumPrimary(), nights))
                .awake(average(totals.getSumSecondary(), nights))
                .lightSleep(average(totals.getSumTertiary(), nights))
                .score(average(totals.getSumExtra(), nights))
                .synced(counter.isMostlySleep())
                .deleted(counter.isMostlyFlagged())
                .relay(extremes.toSummary())
                .mode(nights)
                .index(days)
                .build();
    }

    private static double average(double sum, int count) {
        return count == 0 ? 0.0 : sum / count;
    }
}
