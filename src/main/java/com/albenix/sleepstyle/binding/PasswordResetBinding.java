/*
 * Abstract data-binding class for the fragment_password_reset layout. It holds a ViewCallback and
 * a PasswordResetViewModel for a concrete subclass to bind, and exposes the layout's
 * passwordEditText view to callers. Both inflate overloads reach ViewDataBinding.inflateInternal
 * with no parent and no attach.
 */
package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.account.PasswordResetViewModel;
import com.albenix.sleepstyle.stories.account.ViewCallback;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PasswordResetBinding extends ViewDataBinding {
  public final TextInputEditText passwordEditText;

  protected ViewCallback listener;

  protected PasswordResetViewModel viewModel;

  protected PasswordResetBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextInputEditText passwordEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Supplied by the subclass constructor from the mapped view array; it is the only view this
    // class makes public.
    this.passwordEditText = passwordEditText;
  }

  public abstract void setListener(final ViewCallback listener);

  public abstract void setViewModel(final PasswordResetViewModel viewModel);

  public static PasswordResetBinding inflate(final LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordResetBinding inflate(final LayoutInflater inflater,
      final Object bindingComponent) {
    return (PasswordResetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_password_reset, null, false, bindingComponent);
  }
}
