package com.albenix.sleepstyle.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything it covers except a clear window around its target view, so the tutorial can
 * point at one control.
 */
public class FocusView extends View {
    private final Paint dimPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF window = new RectF();
    private View target;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(170, 0, 0, 0));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setTarget(View target) {
        this.target = target;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        if (target == null) {
            return;
        }
        int[] own = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(theirs);
        float left = theirs[0] - own[0];
        float top = theirs[1] - own[1];
        window.set(left, top, left + target.getWidth(), top + target.getHeight());
        canvas.drawOval(window, clearPaint);
    }
}
