package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import android.content.Context;

import com.albenix.sleepstyle.data.builder.DailyMetric;

import java.util.SortedMap;

import org.joda.time.LocalDate;

/**
 * Makes the sleep chart for a flavour's chart type over the days from start to end.
 */
public class ChartFactory {
    private final Context context;
    private final ChartStyle style;

    public ChartFactory(Context context, ChartStyle style) {
        this.context = context;
        this.style = style;
    }

    public SleepChartView createChart(ChartType type, SortedMap<LocalDate, DailyMetric> metrics, LocalDate start,
                                      LocalDate end, int height) {
        ChartAdapter adapter = new ChartAdapter(metrics, start, end);
        ChartData data = new ChartData();
        ChartScales scales = new ChartScales();
        new ChartDataSet(data, scales, adapter, style);
        return new SleepChartView(context, type, adapter, data, scales, style, height);
    }
}
