/*
 * Builds the AccountApi implementation through Retrofit's create method.
 */
package com.albenix.sleepstyle.stories.account.profile;

public abstract class AccountApiModule {
  static AccountApi provideAccountApi(retrofit2.Retrofit serviceLocator) {
    return serviceLocator.create(AccountApi.class);
  }
}
