package com.albenix.sleepstyle.relay.summary;

import c.c.b.c.a.s;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.google.common.base.g_2;

import org.joda.time.LocalDate;

/**
 * Supplies the DailyMetric for one given day.
 */
public interface DailySummarySource {
    s<g_2<DailyMetric>> fetchDaily(LocalDate day);
}
