/*
 * Counts daily records and tracks runs of consecutive sleep records to classify a history as
 * mostly sleep or mostly flagged. Results depend on the order in which accept is called, because
 * the streaks follow that order.
 */
package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;

public class NightStreakCounter implements SleepAccumulator {
    private int currentStreak;
    private int flaggedCount;
    private int longestStreak;
    private int recordCount;
    private int sleepCount;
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
        trackStreak(record);
        if (record.isFlagged()) {
            this.flaggedCount++;
        }
    }

    /**
     * A sleep record extends the current run. Any other record first folds the run into
     * longestStreak and then resets it to zero.
     */
    private void trackStreak(DailyMetric record) {
        if (record.isSleep()) {
            this.sleepCount++;
            this.currentStreak++;
            this.longestStreak = Math.max(this.currentStreak, this.longestStreak);
            return;
        }
        this.longestStreak = Math.max(this.currentStreak, this.longestStreak);
        this.currentStreak = 0;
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
        // Example: 1 flagged record out of 3 gives 0.333, which exceeds 0.3, so the result is
        // true.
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
        // True for a run of at least 3 sleep records or a sleep share above half. Example: sleep,
        // sleep, awake, sleep has a longest run of 2 but a share of 3/4, so the result is true.
        return this.longestStreak >= 3 || ((float) this.sleepCount) / ((float) this.recordCount) > 0.5f;
    }

    @Override
    public int getRecordCount() {
        return this.recordCount;
    }
}
