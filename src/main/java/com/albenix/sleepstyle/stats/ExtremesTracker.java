/*
 * Tracks the maximum and minimum of four fields across daily records, skips excluded and auxiliary
 * samples, and packs the eight results into a SummaryStats. Every field starts at 0.0, so the
 * maxima never fall below zero, and the minima rely on minNonZero to treat zero as unset.
 */
package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.ExcludedSample;
import com.albenix.sleepstyle.data.builder.SummaryStats;

public class ExtremesTracker {
    double maxExtra;
    double maxPrimary;
    double maxTertiary;
    double maxSecondary;
    double minExtra;
    double minPrimary;
    double minTertiary;
    double minSecondary;

    // A zero minimum means nothing has been recorded yet
    private double minNonZero(double a, double b) {
        // Example: a minimum of 0.0 with a value of 5.0 becomes 5.0, and a later value of 3.0 then
        // lowers it to 3.0.
        if (a == 0.0) {
            return b;
        }
        return Math.min(a, b);
    }

    public void accumulate(DailyMetric record) {
        // Null records are ignored, so callers may pass gaps in a history without a null check.
        if (record == null) {
            return;
        }
        if (!(record instanceof ExcludedSample) && !(record instanceof AuxiliarySample)) {
            this.maxExtra = Math.max(this.maxExtra, record.getExtraValue());
            this.maxPrimary = Math.max(this.maxPrimary, record.getPrimaryValue());
            this.maxTertiary = Math.max(this.maxTertiary, record.getTertiaryValue());
            this.maxSecondary = Math.max(this.maxSecondary, record.getSecondaryValue());
            this.minExtra = minNonZero(this.minExtra, record.getExtraValue());
            this.minPrimary = minNonZero(this.minPrimary, record.getPrimaryValue());
            this.minTertiary = minNonZero(this.minTertiary, record.getTertiaryValue());
            this.minSecondary = minNonZero(this.minSecondary, record.getSecondaryValue());
        }
    }

    public SummaryStats toSummary() {
        // The argument order is tertiary, primary, secondary, then extra, each as max followed by
        // min; it must match the SummaryStats constructor.
        return new SummaryStats(this.maxTertiary, this.minTertiary, this.maxPrimary, this.minPrimary, this.maxSecondary, this.minSecondary, this.maxExtra, this.minExtra);
    }
}
