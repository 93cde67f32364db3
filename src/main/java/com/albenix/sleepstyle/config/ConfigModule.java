package com.albenix.sleepstyle.config;

import com.albenix.sleepstyle.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The one FirebaseRemoteConfig of the process, with the app's defaults (res/xml/
 * remote_config_defaults.xml) installed on first use. EnvironmentConfig and RemoteFeatureToggles
 * read through here, FirebaseRemoteConfiguration gets the same instance injected.
 */
public final class ConfigModule {
    private static boolean defaultsSet;

    private ConfigModule() {
    }

    public static synchronized FirebaseRemoteConfig provideFirebaseRemoteConfig() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        if (!defaultsSet) {
            config.setDefaultsAsync(R.xml.remote_config_defaults);
            defaultsSet = true;
        }
        return config;
    }
}
