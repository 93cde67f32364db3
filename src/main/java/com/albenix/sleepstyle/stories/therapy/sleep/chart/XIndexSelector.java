package com.albenix.sleepstyle.stories.therapy.sleep.chart;

/**
 * Holds the chart's highlighted position; selecting one redraws the chart.
 */
public class XIndexSelector {
    private final SleepChartView view;
    private int selected = -1;

    XIndexSelector(SleepChartView view) {
        this.view = view;
    }

    /** Highlights the position without telling the selection listener. */
    public void select(int position) {
        selected = position;
        view.invalidate();
    }

    /** -1 while nothing is selected. */
    public int getSelected() {
        return selected;
    }
}
