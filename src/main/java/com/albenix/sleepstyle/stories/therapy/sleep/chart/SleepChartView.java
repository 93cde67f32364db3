package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The sleep chart: a bar per night, a band behind the selection, taps select a night.
 */
@SuppressLint("ViewConstructor")
public class SleepChartView extends View {
    private final ChartAdapter adapter;
    private final ChartData data;
    private final ChartScales scales;
    private final XIndexSelector selector;
    private final CombinedChartRenderer renderer;
    private final int chartHeight;

    public SleepChartView(Context context, ChartType type, ChartAdapter adapter, ChartData data, ChartScales scales,
                          ChartStyle style, int chartHeight) {
        super(context);
        this.adapter = adapter;
        this.data = data;
        this.scales = scales;
        this.chartHeight = chartHeight;
        this.selector = new XIndexSelector(this);
        this.renderer = new CombinedChartRenderer(
                new SelectableChartRenderer(type, data, scales, adapter, style, selector));
    }

    public ChartAdapter getAdapter() {
        return adapter;
    }

    public ChartData getData() {
        return data;
    }

    public ChartScales getScales() {
        return scales;
    }

    public CombinedChartRenderer getRenderer() {
        return renderer;
    }

    public XIndexSelector getXIndexSelector() {
        return selector;
    }

    /** Starts the chart with the given position highlighted (-1 for none). */
    public void prepare(int position) {
        selector.select(position < adapter.getCount() ? position : -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = chartHeight > 0 ? chartHeight : getSuggestedMinimumHeight();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.draw(canvas, getWidth(), getHeight());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            renderer.onTap(event.getX(), getWidth());
        }
        return true;
    }
}
