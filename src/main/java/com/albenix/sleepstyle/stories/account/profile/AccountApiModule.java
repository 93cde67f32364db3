package com.albenix.sleepstyle.stories.account.profile;

public abstract class AccountApiModule {
  /**
   * Builds AccountApi from the given service locator; AccountApiFactory calls it.
   */
  static AccountApi provideAccountApi(k.n serviceLocator) {
    return serviceLocator.d(AccountApi.class);
  }
}
