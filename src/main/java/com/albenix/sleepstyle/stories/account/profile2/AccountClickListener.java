/*
 * Click callbacks for sign-in, forgotten password and account creation, each given the clicked
 * View.
 */
package com.albenix.sleepstyle.stories.account.profile2;

import android.view.View;

public interface AccountClickListener {

  void onSignInClick(View v);

  void onForgotPasswordClick(View v);

  void onCreateAccountClick(View v);
}
