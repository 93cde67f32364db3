package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.albenix.sleepstyle.data.builder.DailyMetric;

import org.joda.time.LocalDate;

/**
 * Draws one bar per position, scaled to the y axis, with a band behind the selected night, week
 * or month. A tap selects the position under it and tells the selection listener.
 */
public class SelectableChartRenderer implements ChartRenderer {
    private final ChartType type;
    private final ChartData data;
    private final ChartScales scales;
    private final ChartAdapter adapter;
    private final ChartStyle style;
    private final XIndexSelector selector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XIndexSelectionListener selectionListener;

    public SelectableChartRenderer(ChartType type, ChartData data, ChartScales scales, ChartAdapter adapter,
                                   ChartStyle style, XIndexSelector selector) {
        this.type = type;
        this.data = data;
        this.scales = scales;
        this.adapter = adapter;
        this.style = style;
        this.selector = selector;
    }

    public void setSelectionListener(XIndexSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        int count = data.size();
        if (count == 0 || width == 0 || height == 0) {
            return;
        }
        float barWidth = width / (float) count;
        int selected = selector.getSelected();
        if (selected >= 0 && selected < count) {
            int[] span = selectedSpan(selected);
            paint.setColor(style.getSelectionColor());
            canvas.drawRect(span[0] * barWidth, 0, (span[1] + 1) * barWidth, height, paint);
        }
        float max = scales.getYScale().getMax();
        float gap = barWidth * 0.15f;
        for (int i = 0; i < count; i++) {
            float top = height - height * Math.min(data.getValue(i), max) / max;
            paint.setColor(data.getColor(i));
            canvas.drawRect(i * barWidth + gap, top, (i + 1) * barWidth - gap, height, paint);
        }
        paint.setColor(style.getAxisColor());
        canvas.drawLine(0, height - 1, width, height - 1, paint);
    }

    /** The first and last position of the night, week or month the selected position is in. */
    int[] selectedSpan(int position) {
        DailyMetric metric = adapter.getItem(position);
        LocalDate day = metric.getDate();
        LocalDate first = day;
        LocalDate last = day;
        if (type == ChartType.WEEK) {
            first = day.dayOfWeek().withMinimumValue();
            last = day.dayOfWeek().withMaximumValue();
        } else if (type == ChartType.MONTH) {
            first = day.dayOfMonth().withMinimumValue();
            last = day.dayOfMonth().withMaximumValue();
        }
        int from = adapter.findPosition(first).or(0);
        int to = adapter.findPosition(last).or(adapter.getLastPosition());
        return new int[] {from, to};
    }

    @Override
    public void onTap(float x, int width) {
        int count = data.size();
        if (count == 0 || width == 0) {
            return;
        }
        int position = Math.max(0, Math.min(count - 1, (int) (x * count / width)));
        selector.select(position);
        if (selectionListener != null) {
            selectionListener.selectPosition(position);
        }
    }
}
