package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.account.changepassword.ChangePasswordViewModel;

/**
 * Base type for the view_password_changer layout, as the change-password screen sees it.
 */
public abstract class ChangePasswordFragmentBinding extends ViewDataBinding {

  protected ChangePasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ChangePasswordViewModel viewModel);

  /**
   * Inflated without a parent with the default binding component; the caller attaches the root.
   */
  public static ChangePasswordFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (ChangePasswordFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_password_changer, null, false, bindingComponent);
  }
}
