package com.albenix.sleepstyle.config;

import com.albenix.sleepstyle.prefs.RemoteConfigRepository;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FirebaseRemoteConfiguration on every get().
 */
public final class FirebaseRemoteConfigurationFactory implements Factory<FirebaseRemoteConfiguration> {
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;
    private final Provider<RemoteConfigRepository> repositoryProvider;

    public FirebaseRemoteConfigurationFactory(Provider<FirebaseRemoteConfig> remoteConfigProvider,
                                              Provider<RemoteConfigRepository> repositoryProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static FirebaseRemoteConfigurationFactory create(Provider<FirebaseRemoteConfig> remoteConfigProvider,
                                                            Provider<RemoteConfigRepository> repositoryProvider) {
        return new FirebaseRemoteConfigurationFactory(remoteConfigProvider, repositoryProvider);
    }

    @Override
    public FirebaseRemoteConfiguration get() {
        return new FirebaseRemoteConfiguration(remoteConfigProvider.get(), repositoryProvider.get());
    }
}
