/*
 * Static helpers that store injected values straight into fields of a RegistrationActivity, one
 * field per method. RegistrationComponentImpl calls them after the base-class injection, passing
 * the presenter, navigator, feature toggles and analytics tracker that it built or read from the
 * AppComponent.
 */
package com.albenix.sleepstyle.stories.account.registration;

import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

public final class RegistrationActivityInjector {
    public static void setActivityHost(RegistrationActivity instance,
                                       AnalyticsTracker activityHost) {
        instance.analytics = activityHost;
    }

    public static void setSettings(RegistrationActivity instance, FeatureToggles settings) {
        instance.userSession = settings;
    }

    public static void setNavigator(RegistrationActivity instance, RegistrationNavigator navigator) {
        instance.viewModel = navigator;
    }

    public static void setView(RegistrationActivity instance, RegistrationView view) {
        instance.presenter = view;
    }
}
