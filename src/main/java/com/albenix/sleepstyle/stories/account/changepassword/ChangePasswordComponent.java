/*
 * Fills the change-password fragment's dependencies when given the fragment.
 */
package com.albenix.sleepstyle.stories.account.changepassword;

public interface ChangePasswordComponent {
    void inject(ChangePasswordFragment fragment);
}
