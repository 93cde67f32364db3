/*
 * Abstract base for layouts with an app bar, a collapsing toolbar layout, a MiniToolbar and a
 * RecyclerView, as MaskHelpBinding uses it. The constructor accepts those four views and forwards
 * the component, root and observed-field count to ViewDataBinding.
 */
package com.albenix.sleepstyle.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstyle.view.widget.MiniToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {

  protected CollapsingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityMaskLeakHelpRv, AppBarLayout appBar, MiniToolbar toolbar,
      CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
