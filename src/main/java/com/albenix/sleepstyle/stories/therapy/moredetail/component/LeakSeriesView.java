package com.albenix.sleepstyle.stories.therapy.moredetail.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.albenix.sleepstyle.leak.LeakSample;
import com.albenix.sleepstyle.leak.LeakSampleSet;

/**
 * The mask leak over one night: a line through the samples, time across and leak up, from 0 to
 * the night's highest leak.
 */
public class LeakSeriesView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LeakSampleSet samples = new LeakSampleSet();

    public LeakSeriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xff1e88e5);
    }

    public void setSamples(LeakSampleSet samples) {
        this.samples = samples;
        invalidate();
    }

    public LeakSampleSet getSamples() {
        return samples;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (samples.sampleCount() < 2) {
            return;
        }
        long first = samples.getSamples().first().timestamp.getMillis();
        long span = samples.getSamples().last().timestamp.getMillis() - first;
        double top = 0;
        for (LeakSample sample : samples.getSamples()) {
            top = Math.max(top, sample.aveLeak);
        }
        Path line = new Path();
        for (LeakSample sample : samples.getSamples()) {
            float x = getWidth() * (sample.timestamp.getMillis() - first) / (float) span;
            float y = top == 0 ? getHeight() : (float) (getHeight() * (1 - sample.aveLeak / top));
            if (line.isEmpty()) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        canvas.drawPath(line, paint);
    }
}
