/*
 * Single method through which a RegistrationActivity receives its injected dependencies.
 */
package com.albenix.sleepstyle.stories.account.registration;

public interface RegistrationInjector {
    void injectMembers(RegistrationActivity registrationActivity);
}
