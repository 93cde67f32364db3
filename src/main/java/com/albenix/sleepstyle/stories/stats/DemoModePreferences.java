/*
 * Keeps the demo mode flag in SharedPreferences under "DEMO_MODE"; DemoModeSwitch reads it.
 */
package com.albenix.sleepstyle.stories.stats;

import android.content.SharedPreferences;

/**
 * Wrapper for setting and getting demo mode preference from preferences
 */
public class DemoModePreferences {
    private final SharedPreferences preferences;

    public DemoModePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Defaults to false, so live sources apply until demo mode is set.
     */
    public synchronized boolean isDemoMode() {
        return preferences.getBoolean("DEMO_MODE", false);
    }

    public synchronized void setDemoMode(boolean demoMode) {
        // apply writes to disk later but updates the in-memory value at once, so the next
        // isDemoMode sees it.
        preferences.edit().putBoolean("DEMO_MODE", demoMode).apply();
    }
}
