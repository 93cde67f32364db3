/*
 * Running sums of four daily metric values that skip auxiliary and excluded samples.
 * AverageCalculator reads the sums through the package-private getters.
 */
package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.ExcludedSample;

public class SleepTotals {
    private double sumSecondary;
    private double sumExtra;
    private double sumPrimary;
    private double sumTertiary;

    public void add(DailyMetric record) {
        // Null records are ignored and leave every sum unchanged.
        if (record == null) {
            return;
        }
        if (!(record instanceof AuxiliarySample) && !(record instanceof ExcludedSample)) {
            this.sumPrimary += record.getPrimaryValue();
            this.sumSecondary += record.getSecondaryValue();
            this.sumTertiary += record.getTertiaryValue();
            this.sumExtra += record.getExtraValue();
        }
    }

    double getSumSecondary() {
        return this.sumSecondary;
    }

    double getSumExtra() {
        return this.sumExtra;
    }

    double getSumPrimary() {
        return this.sumPrimary;
    }

    double getSumTertiary() {
        return this.sumTertiary;
    }
}
