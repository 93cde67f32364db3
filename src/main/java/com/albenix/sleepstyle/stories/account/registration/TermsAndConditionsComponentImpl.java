/*
 * Injects a TermsAndConditionsFragment with one value from an AppComponent. attach passes the
 * fragment to injectTermsAndConditionsFragment, which hands the AppComponent's environmentSettings
 * to TermsAndConditionsFragmentMembersInjector.injectTermsUrlProvider. The builder requires the
 * AppComponent, and the component keeps only that reference.
 */
package com.albenix.sleepstyle.stories.account.registration;

import com.albenix.sleepstyle.stories.base.AppComponent;

import dagger.internal.Preconditions;

public final class TermsAndConditionsComponentImpl implements TermsAndConditionsListener {
    private AppComponent baseComponent;

    private TermsAndConditionsComponentImpl(TermsAndConditionsComponentBuilder builder) {
        this.initialize(builder);
    }

    public static TermsAndConditionsComponentBuilder builder() {
        return new TermsAndConditionsComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TermsAndConditionsComponentBuilder builder) {
        // The only state kept. environmentSettings is read from it on every attach rather than
        // cached.
        this.baseComponent = builder.baseComponent;
    }

    private TermsAndConditionsFragment injectTermsAndConditionsFragment(TermsAndConditionsFragment instance) {
        // If the AppComponent returns null environmentSettings, a NullPointerException with the
        // given message is thrown before the fragment is touched.
        TermsAndConditionsFragmentMembersInjector
                .injectTermsUrlProvider(instance, Preconditions.checkNotNull(baseComponent.environmentSettings(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void attach(TermsAndConditionsFragment termsAndConditionsFragment) {
        injectTermsAndConditionsFragment(termsAndConditionsFragment);
    }

    public static final class TermsAndConditionsComponentBuilder {
        private AppComponent baseComponent;

        private TermsAndConditionsComponentBuilder() {
        }

        public TermsAndConditionsComponentBuilder appComponent(AppComponent component) {
            // A null argument fails at once with NullPointerException.
            this.baseComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public TermsAndConditionsListener build() {
            // Calling build without a prior appComponent call throws IllegalStateException naming
            // the AppComponent class.
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TermsAndConditionsComponentImpl(this);
        }
    }
}
