package com.albenix.sleepstyle.binding;

import android.view.View;
import android.widget.EditText;

import com.albenix.sleepstyle.stories.account.changepassword.ChangePasswordViewModel;

/**
 * The two password fields of view_password_changer and the account model they edit. The model is the
 * screen's view model.
 */
public abstract class EditTextBinding extends ChangePasswordFragmentBinding {

  public final EditText confirmPasswordEdit;

  public final EditText newPasswordEdit;

  protected ChangePasswordViewModel mAccountModel;

  protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText confirmPasswordEdit, EditText newPasswordEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.newPasswordEdit = newPasswordEdit;
  }

  public abstract void setAccountModel(ChangePasswordViewModel accountModel);

  @Override
  public void setViewModel(ChangePasswordViewModel viewModel) {
    setAccountModel(viewModel);
  }
}
