/*
 * Contract for filling a ResetPasswordFragment's dependencies in one inject call.
 */
package com.albenix.sleepstyle.stories.account.resetpassword;

public interface ResetPasswordComponent {
  void inject(ResetPasswordFragment fragment);
}
