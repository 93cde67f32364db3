package com.albenix.sleepstyle.relay.summary;

import c.c.b.c.a.s;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.google.common.base.g_2;

/**
 * Supplies the DailyMetric for the current day and takes no date.
 */
public interface TodaySummarySource {
    s<g_2<DailyMetric>> fetchToday();
}
