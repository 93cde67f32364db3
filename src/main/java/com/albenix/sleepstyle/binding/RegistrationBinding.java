/*
 * Abstract binding for the registration screen. It exposes the buttons, checkbox, progress bar,
 * title and step pager as public final fields, so callers can wire them directly. It declares
 * setters for two variables: a RegistrationNavigator and a RegistrationViewModel. The static
 * inflate methods build the concrete binding from R.layout.activity_registration and return it
 * typed as this base class.
 */
package com.albenix.sleepstyle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.account.registration.RegistrationNavigator;
import com.albenix.sleepstyle.stories.account.registration.RegistrationViewModel;
import com.albenix.sleepstyle.view.utils.NonSwipeableViewPager;

public abstract class RegistrationBinding extends ViewDataBinding {

  /**
   * Current values of the two layout variables, held here for the concrete subclass that
   * implements the abstract setters.
   */
  protected RegistrationNavigator mRegistrationModel;

  protected RegistrationViewModel mRegistrationData;

  public final ImageButton backButton;

  public final Button loginButton;

  public final CheckBox agreeCheckBox;

  public final Button forgotButton;

  public final ProgressBar progressBar;

  public final Button skipButton;

  public final Button nextButton;

  public final NonSwipeableViewPager stepPager;

  public final Button registerButton;

  public final TextView titleText;

  protected RegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ProgressBar progressBar, Button loginButton, Button registerButton,
      Button forgotButton, Button nextButton, CheckBox agreeCheckbox, TextView titleText,
      NonSwipeableViewPager stepPager, Button skipButton, Toolbar toolbar) {
    // The views are stored exactly as passed in; mapping from layout slots to arguments happens in
    // the subclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.forgotButton = forgotButton;
    this.nextButton = nextButton;
    this.agreeCheckBox = agreeCheckbox;
    this.titleText = titleText;
    this.stepPager = stepPager;
    this.skipButton = skipButton;
  }

  public abstract void setRegistrationModel(RegistrationNavigator RegistrationModel);

  public abstract void setRegistrationData(RegistrationViewModel RegistrationData);

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the app-wide default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and attachToParent false leaves the caller to add the binding's root view
    // to its own hierarchy. The cast succeeds because the binding created for this layout extends
    // RegistrationBinding.
    return (RegistrationBinding) inflateInternal(inflater, R.layout.activity_registration, null, false, component);
  }
}
