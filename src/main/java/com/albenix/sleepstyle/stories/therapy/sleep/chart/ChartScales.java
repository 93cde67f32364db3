package com.albenix.sleepstyle.stories.therapy.sleep.chart;

/**
 * The chart's axes: x counts the positions, y runs from 0 to the maximum hours shown.
 */
public class ChartScales {
    /** Bars are drawn against at least this many hours. */
    static final float MIN_Y_MAX = 10f;

    private final Scale xScale = new Scale();
    private final Scale yScale = new Scale();

    public Scale getXScale() {
        return xScale;
    }

    public Scale getYScale() {
        return yScale;
    }

    /** Fits both axes to the data. */
    void fit(ChartData data) {
        xScale.count = data.size();
        float max = MIN_Y_MAX;
        for (int i = 0; i < data.size(); i++) {
            max = Math.max(max, data.getValue(i));
        }
        yScale.max = (float) Math.ceil(max);
    }

    public static class Scale {
        private int count;
        private float max;

        /** The number of positions on the axis. */
        public float getCount() {
            return count;
        }

        public float getMax() {
            return max;
        }
    }
}
