/*
 * Abstract data-binding class for the fragment_profile layout. Four protected fields hold an
 * AccountSummaryState, an AccountClickListener, a LoginFormState and a UserProfileState for a
 * concrete subclass to bind, and each is set through its own abstract setter. The inflate
 * overloads reach ViewDataBinding.inflateInternal with no parent and no attach; the one-argument
 * form uses the default binding component.
 */
package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.account.profile2.AccountClickListener;
import com.albenix.sleepstyle.stories.account.profile2.AccountSummaryState;
import com.albenix.sleepstyle.stories.account.profile2.LoginFormState;
import com.albenix.sleepstyle.stories.account.profile2.UserProfileState;

public abstract class ProfileBinding extends ViewDataBinding {
  /**
   * Typed as AccountSummaryState, the parameter type of setListener; each field below likewise
   * takes the type of its setter's parameter.
   */
  protected AccountSummaryState mListener;

  protected AccountClickListener mAvatarViewModel;

  protected LoginFormState mInfoViewModel;

  protected UserProfileState mSettingsViewModel;

  protected ProfileBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(final AccountSummaryState listener);

  public abstract void setAvatarViewModel(final AccountClickListener avatarViewModel);

  public abstract void setInfoViewModel(final LoginFormState infoViewModel);

  public abstract void setSettingsViewModel(final UserProfileState settingsViewModel);

  public static ProfileBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileBinding inflate(final LayoutInflater inflater,
      final Object bindingComponent) {
    // Passes no parent and false for attach, so the returned root is not yet in any view
    // hierarchy.
    return (ProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, null, false, bindingComponent);
  }
}
