package com.albenix.sleepstyle.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal line over the chart at a fraction of its height, counted from the bottom: an average
 * drawn against the chart's scale.
 */
public class AverageLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double percent;

    public AverageLineView(Context context) {
        this(context, null);
    }

    public AverageLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** 0 is the bottom and 1 the top; values outside are kept at the edges. */
    public void setPercent(double percent) {
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    public double getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = (float) (getHeight() * (1 - percent));
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
