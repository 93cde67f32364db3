/*
 * Progress and error display hooks for account screen operations.
 */
package com.albenix.sleepstyle.stories.account.profile2;

public interface AccountNavigator {

  void showProgress();

  void hideProgress();

  void showError();
}
