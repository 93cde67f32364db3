/*
 * Sends events to FirebaseAnalytics: each typed call inherited from BaseAnalyticsTracker ends in
 * logEvent here, which checks the name through super, lets CpapInfoProvider add device fields to a
 * non-null Bundle, then logs it.
 */
package com.albenix.sleepstyle.stories.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics tracker implementation for using Firebase's backend.
 */
public class FirebaseAnalyticsTracker extends BaseAnalyticsTracker {
    private final FirebaseAnalytics analytics;
    private final CpapInfoProvider cpapInfo;

    public FirebaseAnalyticsTracker(FirebaseAnalytics analytics, CpapInfoProvider cpapInfo) {
        this.analytics = analytics;
        this.cpapInfo = cpapInfo;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        super.logEvent(name, params);

        if (params != null) {
            // The return value can be ignored because addCpapInfo writes into the same Bundle it
            // returns.
            cpapInfo.addCpapInfo(params, name);
        }

        analytics.logEvent(name, params);
    }

    @Override
    public void logScreenView(Activity activity, String screenName) {
        analytics.setCurrentScreen(activity, screenName, null);
    }
}
