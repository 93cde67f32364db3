/*
 * Static setters that write the remote configuration and connectivity checker into
 * LandingActivity's package-private fields; DaggerLandingComponent calls them during inject.
 */
package com.albenix.sleepstyle.stories.landing;

import com.albenix.sleepstyle.config.RemoteConfiguration;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;

public final class LandingActivityInjector  {
    public static void setNetworkState(LandingActivity instance, ConnectivityChecker networkState) {
        instance.networkState = networkState;
    }

    public static void setAuthManager(LandingActivity instance, RemoteConfiguration authManager) {
        instance.authManager = authManager;
    }
}
