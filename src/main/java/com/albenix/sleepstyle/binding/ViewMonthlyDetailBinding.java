package com.albenix.sleepstyle.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for view_monthly_detail, which shows the same cards as the weekly detail with the same tags.
 */
public class ViewMonthlyDetailBinding extends MoreDetailBindingImpl {

    public ViewMonthlyDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
