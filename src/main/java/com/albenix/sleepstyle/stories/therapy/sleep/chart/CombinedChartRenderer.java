package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws its layers in order and hands taps to each.
 */
public class CombinedChartRenderer implements ChartRenderer {
    private final List<ChartRenderer> subRenderers = new ArrayList<>();

    public CombinedChartRenderer(ChartRenderer... renderers) {
        Collections.addAll(subRenderers, renderers);
    }

    public List<ChartRenderer> getSubRenderers() {
        return subRenderers;
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        for (ChartRenderer renderer : subRenderers) {
            renderer.draw(canvas, width, height);
        }
    }

    @Override
    public void onTap(float x, int width) {
        for (ChartRenderer renderer : subRenderers) {
            renderer.onTap(x, width);
        }
    }
}
