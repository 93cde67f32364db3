package com.albenix.sleepstyle.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The column of the sleep screen's drawers (SlidingLayerView), one below the other.
 */
public class SlidingLayerViewGroup extends LinearLayout {

    public SlidingLayerViewGroup(Context context) {
        this(context, null);
    }

    public SlidingLayerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
