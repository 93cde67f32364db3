package com.albenix.sleepstyle.stories.therapy.sleep.chart;

/**
 * How much of the chart a selection covers: one night, its week (Monday to Sunday) or its month.
 */
public enum ChartType {
    DAY, WEEK, MONTH
}
