package com.albenix.sleepstyle.config;

import com.albenix.sleepstyle.prefs.RemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EnvironmentConfig on every get().
 */
public final class EnvironmentConfigFactory implements Factory<EnvironmentConfig> {
    private final Provider<FirebaseRemoteConfiguration> configurationProvider;
    private final Provider<RemoteConfigRepository> repositoryProvider;

    public EnvironmentConfigFactory(Provider<FirebaseRemoteConfiguration> configurationProvider,
                                    Provider<RemoteConfigRepository> repositoryProvider) {
        this.configurationProvider = configurationProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static EnvironmentConfigFactory create(Provider<FirebaseRemoteConfiguration> configurationProvider,
                                                  Provider<RemoteConfigRepository> repositoryProvider) {
        return new EnvironmentConfigFactory(configurationProvider, repositoryProvider);
    }

    @Override
    public EnvironmentConfig get() {
        return new EnvironmentConfig(configurationProvider.get(), repositoryProvider.get());
    }
}
