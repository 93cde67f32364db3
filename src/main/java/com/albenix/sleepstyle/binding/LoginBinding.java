package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.account.PasswordResetViewModel;
import com.albenix.sleepstyle.stories.account.ViewCallback;

/**
 * Base type for the fragment_sign_in layout. The form state's label and hint hold the username and the
 * password typed into the two fields.
 */
public abstract class LoginBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final EditText usernameEdit;

  public final EditText passwordEdit;

  protected PasswordResetViewModel mModel;

  protected ViewCallback mCallback;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, EditText passwordEdit, EditText usernameEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.passwordEdit = passwordEdit;
    this.usernameEdit = usernameEdit;
  }

  public abstract void setModel(PasswordResetViewModel model);

  public abstract void setCallback(ViewCallback callback);

  /**
   * Inflated without a parent with the default binding component; the caller attaches the root.
   */
  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (LoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sign_in, null, false, bindingComponent);
  }
}
