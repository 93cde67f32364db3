/*
 * Counts daily records by kind to classify a history as mostly sleep or mostly flagged by simple
 * ratios. Unlike NightStreakCounter, it ignores the order of records.
 */
package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;

public class SleepTally implements SleepAccumulator {
    private int sleepCount;
    private int recordCount;
    private int flaggedCount;
    private int totalCount;

    /**
     * An auxiliary sample counts toward the total and the flagged count but not toward
     * recordCount.
     */
    private void countFlagged() {
        this.totalCount++;
        this.flaggedCount++;
    }

    private void countSample(DailyMetric record) {
        this.recordCount++;
        this.totalCount++;
        if (record.isSleep()) {
            this.sleepCount++;
        }
        if (record.isFlagged()) {
            this.flaggedCount++;
        }
    }

    @Override
    public int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public boolean isMostlyFlagged() {
        if (this.totalCount == 0) {
            return false;
        }
        // Example: 1 flagged record out of 4 gives 0.25, which does not exceed 0.3, so the result
        // is false.
        return ((float) this.flaggedCount) / ((float) this.totalCount) > 0.3f;
    }

    @Override
    public void accept(DailyMetric record) {
        if (record == null) {
            return;
        }
        // The two instanceof checks are independent, so a record matching both types would be
        // counted by both paths.
        if (record instanceof DetailedDailyRecord) {
            countSample(record);
        }
        if (record instanceof AuxiliarySample) {
            countFlagged();
        }
    }

    @Override
    public boolean isMostlySleep() {
        // With no detailed records this returns false instead of dividing zero by zero.
        if (this.recordCount == 0) {
            return false;
        }
        // Example: 2 sleep records out of 4 gives exactly 0.5, which does not exceed 0.5, so the
        // result is false.
        return ((float) this.sleepCount) / ((float) this.recordCount) > 0.5f;
    }

    @Override
    public int getRecordCount() {
        return this.recordCount;
    }
}
