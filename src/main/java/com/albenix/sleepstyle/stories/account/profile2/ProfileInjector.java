/*
 * Declares the single injection method that ProfileComponent implements for ProfileFragment.
 */
package com.albenix.sleepstyle.stories.account.profile2;

public interface ProfileInjector {
  void injectInto(ProfileFragment profileFragment);
}
