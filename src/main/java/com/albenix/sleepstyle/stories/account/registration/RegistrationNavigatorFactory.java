package com.albenix.sleepstyle.stories.account.registration;

import f.a.a_2;

public final class RegistrationNavigatorFactory implements d.b.b_2<RegistrationNavigatorAdapter> {
    private final a_2<RegistrationView> viewProvider;

    public RegistrationNavigatorFactory(a_2<RegistrationView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static RegistrationNavigatorFactory create(a_2<RegistrationView> viewProvider) {
        return new RegistrationNavigatorFactory(viewProvider);
    }

    /**
     * The view is fetched once here, so each adapter stays bound to the view current at that
     * moment. Every get() makes a new adapter.
     */
    public static RegistrationNavigatorAdapter provideInstance(
            a_2<RegistrationView> viewProvider) {
        return new RegistrationNavigatorAdapter(viewProvider.get());
    }

    @Override
    public RegistrationNavigatorAdapter get() {
        return provideInstance(viewProvider);
    }
}
