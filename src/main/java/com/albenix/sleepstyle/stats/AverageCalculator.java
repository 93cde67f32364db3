/*
 * Averages three daily metric values over a date-keyed history. A SleepTotals taken from one
 * supplier provides the sums, and a SleepAccumulator from the other provides the divisor. Both are
 * fetched at the start of each computeAverages call.
 */
package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.SleepMetrics;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public class AverageCalculator {
    TotalsSupplier<SleepTotals> totalsSupplier;
    TotalsSupplier<SleepAccumulator> countSupplier;

    public AverageCalculator(TotalsSupplier<SleepTotals> totalsSupplier, TotalsSupplier<SleepAccumulator> countSupplier) {
        this.totalsSupplier = totalsSupplier;
        this.countSupplier = countSupplier;
    }

    public SleepMetrics computeAverages(SortedMap<LocalDate, DailyMetric> history) {
        SleepTotals totals = totalsSupplier.get();
        SleepAccumulator counter = countSupplier.get();
        // Every record goes to both objects. The sums skip auxiliary and excluded samples, while
        // the divisor counts only detailed records.
        for (DailyMetric record : history.values()) {
            totals.add(record);
            counter.accept(record);
        }
        double averagePrimary = 0.0;
        double averageSecondary = 0.0;
        double averageTertiary = 0.0;
        // With no counted records, all three averages stay 0.0 instead of dividing by zero.
        // Example: a primary sum of 21.0 over 3 counted records gives 7.0.
        if (counter.getRecordCount() > 0) {
            // The count is cast to float and then widened to double for the division.
            averagePrimary = totals.getSumPrimary() / (float) counter.getRecordCount();
            averageSecondary = totals.getSumSecondary() / (float) counter.getRecordCount();
            averageTertiary = totals.getSumTertiary() / (float) counter.getRecordCount();
        }
        return new SleepMetrics(averagePrimary, averageSecondary, averageTertiary);
    }

    /** The name the detail screens call computeAverages by. */
    public SleepMetrics summarize(SortedMap<LocalDate, DailyMetric> history) {
        return computeAverages(history);
    }
}
