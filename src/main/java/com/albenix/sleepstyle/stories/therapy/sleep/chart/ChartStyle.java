package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import android.content.res.Resources;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.data.builder.DailyMetric;

/**
 * The chart's colours: a bar for a complied night, one for a short night, the selection band and
 * the axis.
 */
public class ChartStyle {
    private final int compliedColor;
    private final int shortColor;
    private final int selectionColor;
    private final int axisColor;

    public ChartStyle(Resources resources) {
        compliedColor = resources.getColor(R.color.sleep_chart_bar);
        shortColor = resources.getColor(R.color.sleep_chart_bar_short);
        selectionColor = resources.getColor(R.color.sleep_chart_selection);
        axisColor = resources.getColor(R.color.sleep_chart_axis);
    }

    public int barColor(DailyMetric metric) {
        return metric.isHighUsage() ? compliedColor : shortColor;
    }

    public int getSelectionColor() {
        return selectionColor;
    }

    public int getAxisColor() {
        return axisColor;
    }
}
