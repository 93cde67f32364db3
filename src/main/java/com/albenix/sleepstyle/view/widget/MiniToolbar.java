package com.albenix.sleepstyle.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar of the collapsing-toolbar screens.
 */
public class MiniToolbar extends Toolbar {

    public MiniToolbar(Context context) {
        super(context);
    }

    public MiniToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
