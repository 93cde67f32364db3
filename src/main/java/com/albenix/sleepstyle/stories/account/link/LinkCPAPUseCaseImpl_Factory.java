package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.stories.account.registration.RegistrationApi;

import d.b.b_2;

import f.a.a_2;

/**
 * Builds LinkCPAPUseCaseImpl from two providers. Each get makes a fresh instance and fetches both
 * dependencies again; nothing is cached.
 */
public final class LinkCPAPUseCaseImpl_Factory implements b_2<LinkCPAPUseCaseImpl> {
    private final a_2<RegistrationApi> registrationServiceProvider;

    private final a_2<Clock> userSessionProvider;

    public LinkCPAPUseCaseImpl_Factory(
            a_2<RegistrationApi> registrationServiceProvider,
            a_2<Clock> userSessionProvider) {
        this.registrationServiceProvider = registrationServiceProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public LinkCPAPUseCaseImpl get() {
        return provideInstance(registrationServiceProvider, userSessionProvider);
    }

    public static LinkCPAPUseCaseImpl_Factory create(
            a_2<RegistrationApi> registrationServiceProvider,
            a_2<Clock> userSessionProvider) {
        return new LinkCPAPUseCaseImpl_Factory(registrationServiceProvider, userSessionProvider);
    }

    /**
     * Reads each provider once per call and passes the results in constructor order: registration
     * service first, then clock.
     */
    public static LinkCPAPUseCaseImpl provideInstance(
            a_2<RegistrationApi> registrationServiceProvider,
            a_2<Clock> userSessionProvider) {
        return new LinkCPAPUseCaseImpl(
                registrationServiceProvider.get(),
                userSessionProvider.get());
    }
}
