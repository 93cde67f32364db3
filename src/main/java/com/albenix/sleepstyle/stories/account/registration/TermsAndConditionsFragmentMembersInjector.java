/*
 * Puts the EnvironmentSettings dependency into the fragment's package-visible field, where
 * onActivityCreated reads the terms URL.
 */
package com.albenix.sleepstyle.stories.account.registration;

import com.albenix.sleepstyle.config.EnvironmentSettings;

public final class TermsAndConditionsFragmentMembersInjector {
  public static void injectTermsUrlProvider(TermsAndConditionsFragment instance,
      EnvironmentSettings termsUrlProvider) {
    instance.termsUrlProvider = termsUrlProvider;
  }
}
