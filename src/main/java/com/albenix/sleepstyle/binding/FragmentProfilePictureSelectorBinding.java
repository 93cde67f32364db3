package com.albenix.sleepstyle.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for fragment_profile_picture_selector, a RelativeLayout root with nothing bound.
 */
public class FragmentProfilePictureSelectorBinding extends RelativeLayoutBinding {

    public FragmentProfilePictureSelectorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
