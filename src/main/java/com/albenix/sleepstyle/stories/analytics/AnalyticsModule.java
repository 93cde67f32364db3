/*
 * Builds the app's analytics tracker: provideTracker hands off to createTracker, which gets the
 * FirebaseAnalytics instance for the application and wraps it, with the CpapInfoProvider, in a new
 * FirebaseAnalyticsTracker on each call.
 */
package com.albenix.sleepstyle.stories.analytics;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsModule {
    private AnalyticsTracker createTracker(Application application, CpapInfoProvider cpapInfoProvider) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(application);
        return new FirebaseAnalyticsTracker(firebaseAnalytics, cpapInfoProvider);
    }

    AnalyticsTracker provideTracker(Application application, CpapInfoProvider cpapInfoProvider) {
        return createTracker(application, cpapInfoProvider);
    }

}
