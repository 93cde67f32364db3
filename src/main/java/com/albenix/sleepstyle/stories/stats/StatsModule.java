package com.albenix.sleepstyle.stories.stats;

import android.content.SharedPreferences;

public class StatsModule {
    DemoModePreferences provideDemoModePreferences(SharedPreferences preferences) {
        return new DemoModePreferences(preferences);
    }
}
