/*
 * Declares one screen-view call, matching AnalyticsTracker's logScreenView.
 */
package com.albenix.sleepstyle.stories.analytics;

import android.app.Activity;

public interface ScreenTracker {
    void logScreenView(Activity activity, String screenName);
}
