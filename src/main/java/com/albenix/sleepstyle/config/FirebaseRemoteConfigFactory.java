package com.albenix.sleepstyle.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

/**
 * Supplies the process-wide FirebaseRemoteConfig from ConfigModule.
 */
public final class FirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
    private static final FirebaseRemoteConfigFactory INSTANCE = new FirebaseRemoteConfigFactory();

    public static FirebaseRemoteConfigFactory create() {
        return INSTANCE;
    }

    @Override
    public FirebaseRemoteConfig get() {
        return ConfigModule.provideFirebaseRemoteConfig();
    }
}
