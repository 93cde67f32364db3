package com.albenix.sleepstyle.stats;

import com.albenix.sleepstyle.data.builder.DailyMetric;

/**
 * Counts the days of a period: the nights with therapy (records), all days, and whether most of
 * them were sleep nights or flagged nights.
 */
public interface SleepAccumulator {
    void accept(DailyMetric record);

    int getRecordCount();

    int getTotalCount();

    boolean isMostlyFlagged();

    boolean isMostlySleep();
}
