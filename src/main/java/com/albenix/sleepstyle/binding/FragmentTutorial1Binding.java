package com.albenix.sleepstyle.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for fragment_tutorial_1, a RelativeLayout root with nothing bound.
 */
public class FragmentTutorial1Binding extends RelativeLayoutBinding {

    public FragmentTutorial1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
