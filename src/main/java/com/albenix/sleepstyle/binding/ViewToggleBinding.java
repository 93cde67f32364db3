package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.about.toggle.SwitchChangeListener;
import com.albenix.sleepstyle.stories.stats.VisibilityViewModel;

/**
 * Base type for the fragment_provider_options layout: one switch, checked while the view model is visible.
 */
public abstract class ViewToggleBinding extends ViewDataBinding {

  protected VisibilityViewModel mViewModel;

  protected SwitchChangeListener mListener;

  protected ViewToggleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(VisibilityViewModel viewModel);

  public abstract void setListener(SwitchChangeListener listener);

  /**
   * Inflated without a parent with the default binding component; the caller attaches the root.
   */
  public static ViewToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToggleBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (ViewToggleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_provider_options, null, false, bindingComponent);
  }
}
