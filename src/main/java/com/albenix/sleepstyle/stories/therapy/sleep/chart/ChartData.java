package com.albenix.sleepstyle.stories.therapy.sleep.chart;

/**
 * The bars the chart draws: each position's hours of therapy and the colour of its bar.
 */
public class ChartData {
    private float[] values = new float[0];
    private int[] colors = new int[0];

    public int size() {
        return values.length;
    }

    public float getValue(int position) {
        return values[position];
    }

    public int getColor(int position) {
        return colors[position];
    }

    void set(float[] values, int[] colors) {
        this.values = values;
        this.colors = colors;
    }
}
