/*
 * Single injection entry point that DaggerLandingComponent implements to fill a LandingActivity.
 */
package com.albenix.sleepstyle.stories.landing;

public interface LandingComponent {
        void inject(LandingActivity activity);
    }
