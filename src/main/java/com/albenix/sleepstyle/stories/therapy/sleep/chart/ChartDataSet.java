package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import com.albenix.sleepstyle.data.builder.DailyMetric;

import java.util.SortedMap;

import org.joda.time.LocalDate;

/**
 * Keeps the chart's bars, scales and positions in step with the nights they show.
 */
public class ChartDataSet {
    private final ChartData data;
    private final ChartScales scales;
    private final ChartAdapter adapter;
    private final ChartStyle style;

    public ChartDataSet(ChartData data, ChartScales scales, ChartAdapter adapter, ChartStyle style) {
        this.data = data;
        this.scales = scales;
        this.adapter = adapter;
        this.style = style;
        refresh();
    }

    /** Puts newer nights in place of the positions' items and redraws the bars from them. */
    public void merge(SortedMap<LocalDate, DailyMetric> metrics) {
        adapter.merge(metrics);
        refresh();
    }

    private void refresh() {
        int count = adapter.getCount();
        float[] values = new float[count];
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            DailyMetric metric = adapter.getItem(i);
            values[i] = (float) metric.getUsage();
            colors[i] = style.barColor(metric);
        }
        data.set(values, colors);
        scales.fit(data);
    }
}
