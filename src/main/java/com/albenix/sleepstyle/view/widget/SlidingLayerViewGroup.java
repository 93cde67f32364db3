package com.albenix.sleepstyle.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The column of the sleep screen's drawers (SlidingLayerView), one below the other. It tells its
 * listeners when one of its drawers opens or closes.
 */
public class SlidingLayerViewGroup extends LinearLayout {

    private OnSlidingLayerOpenListener openListener;
    private OnSlidingLayerCloseListener closeListener;

    public SlidingLayerViewGroup(Context context) {
        this(context, null);
    }

    public SlidingLayerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSlidingLayerOpen(OnSlidingLayerOpenListener listener) {
        this.openListener = listener;
    }

    public void setOnSlidingLayerClose(OnSlidingLayerCloseListener listener) {
        this.closeListener = listener;
    }

    /** Called by a drawer of this group after it opened or closed. */
    void onLayerToggled(SlidingLayerView layer, boolean opened) {
        if (opened && openListener != null) {
            openListener.onSlidingLayerOpen(layer);
        } else if (!opened && closeListener != null) {
            closeListener.onSlidingLayerClose(layer);
        }
    }

    public interface OnSlidingLayerOpenListener {
        void onSlidingLayerOpen(SlidingLayerView layer);
    }

    public interface OnSlidingLayerCloseListener {
        void onSlidingLayerClose(SlidingLayerView layer);
    }
}
