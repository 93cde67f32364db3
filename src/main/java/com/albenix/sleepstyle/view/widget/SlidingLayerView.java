package com.albenix.sleepstyle.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A drawer of the sleep screen: its first child is the handle, which always shows; the children below it
 * are the content, shown while the drawer is open. The layout sets whether it starts open.
 */
public class SlidingLayerView extends LinearLayout {

    public SlidingLayerView(Context context) {
        this(context, null);
    }

    public SlidingLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isOpened() {
        return getChildCount() > 1 && getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** Opens a closed drawer and closes an open one, and tells the group it sits in. */
    public void toggle() {
        boolean opened = isOpened();
        int visibility = opened ? View.GONE : View.VISIBLE;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
        if (getParent() instanceof SlidingLayerViewGroup) {
            ((SlidingLayerViewGroup) getParent()).onLayerToggled(this, !opened);
        }
    }
}
