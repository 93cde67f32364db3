/*
 * Builds RegistrationNavigatorAdapter instances around a RegistrationView taken from the given
 * provider. The factory keeps nothing itself: every get makes a new adapter, so any sharing comes
 * from the DoubleCheck wrapper in RegistrationComponentImpl.
 */
package com.albenix.sleepstyle.stories.account.registration;

import javax.inject.Provider;

public final class RegistrationNavigatorFactory implements dagger.internal.Factory<RegistrationNavigatorAdapter> {
    private final Provider<RegistrationView> viewProvider;

    public RegistrationNavigatorFactory(Provider<RegistrationView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static RegistrationNavigatorFactory create(Provider<RegistrationView> viewProvider) {
        return new RegistrationNavigatorFactory(viewProvider);
    }

    public static RegistrationNavigatorAdapter provideInstance(
            Provider<RegistrationView> viewProvider) {
        // Reads the view at call time, so the adapter wraps whatever instance the provider returns
        // at that moment.
        return new RegistrationNavigatorAdapter(viewProvider.get());
    }

    @Override
    public RegistrationNavigatorAdapter get() {
        return provideInstance(viewProvider);
    }
}
