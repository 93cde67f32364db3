/*
 * Dagger factory that creates a fresh LinkCPAPUseCaseImpl on every get(), pulling the
 * RegistrationApi and Clock from their providers at that moment rather than caching them.
 */
package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.stories.account.registration.RegistrationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkCPAPUseCaseImpl_Factory implements Factory<LinkCPAPUseCaseImpl> {
    private final Provider<RegistrationApi> registrationServiceProvider;

    private final Provider<Clock> userSessionProvider;

    public LinkCPAPUseCaseImpl_Factory(
            Provider<RegistrationApi> registrationServiceProvider,
            Provider<Clock> userSessionProvider) {
        this.registrationServiceProvider = registrationServiceProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public LinkCPAPUseCaseImpl get() {
        // No instance is kept, so any reuse of one instance has to come from whatever wraps this
        // factory.
        return provideInstance(registrationServiceProvider, userSessionProvider);
    }

    public static LinkCPAPUseCaseImpl_Factory create(
            Provider<RegistrationApi> registrationServiceProvider,
            Provider<Clock> userSessionProvider) {
        return new LinkCPAPUseCaseImpl_Factory(registrationServiceProvider, userSessionProvider);
    }

    /**
     * Static, so the same construction can run without a factory instance; each provider's get()
     * is called once per instance built.
     */
    public static LinkCPAPUseCaseImpl provideInstance(
            Provider<RegistrationApi> registrationServiceProvider,
            Provider<Clock> userSessionProvider) {
        return new LinkCPAPUseCaseImpl(
                registrationServiceProvider.get(),
                userSessionProvider.get());
    }
}
