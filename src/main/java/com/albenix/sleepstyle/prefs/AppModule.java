/*
 * Holds static provider methods: one hands out the app's default SharedPreferences and one builds
 * a ConfigStore from the Application. CoreFactory calls the package-private provideCore.
 */
package com.albenix.sleepstyle.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.albenix.sleepstyle.data.store.ConfigStore;

public abstract class AppModule {

    public static SharedPreferences provideSharedPreferences(Application context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Builds a new ConfigStore on every call and caches nothing.
     */
    static ConfigStore provideCore(Application context) {
        return new ConfigStore(context);
    }
}
