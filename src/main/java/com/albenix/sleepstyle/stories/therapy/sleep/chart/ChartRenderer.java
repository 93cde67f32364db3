package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import android.graphics.Canvas;

/**
 * Draws one layer of the chart.
 */
public interface ChartRenderer {
    void draw(Canvas canvas, int width, int height);

    /** A tap at x, in pixels from the chart's left edge. */
    void onTap(float x, int width);
}
