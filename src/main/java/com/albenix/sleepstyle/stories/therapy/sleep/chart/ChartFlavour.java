package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import android.net.Uri;

import com.albenix.sleepstyle.stats.PeriodCalculator;
import com.google.common.base.Optional;

/**
 * One of the sleep chart's views: day, week or month. Week and month have a calculator for the
 * stats of the selected period; each opens its own detail screen.
 */
public class ChartFlavour {
    public final String name;
    public final ChartType chartType;
    public final DateMapper dateMapper;
    public final Optional<PeriodCalculator> statsCalculator;
    public final Uri detailUri;

    public ChartFlavour(String name, ChartType chartType, DateMapper dateMapper,
                        Optional<PeriodCalculator> statsCalculator, Uri detailUri) {
        this.name = name;
        this.chartType = chartType;
        this.dateMapper = dateMapper;
        this.statsCalculator = statsCalculator;
        this.detailUri = detailUri;
    }
}
