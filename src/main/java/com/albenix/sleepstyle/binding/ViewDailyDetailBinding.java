package com.albenix.sleepstyle.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for view_daily_detail, a RelativeLayout root with nothing bound.
 */
public class ViewDailyDetailBinding extends RelativeLayoutBinding {

    public ViewDailyDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
