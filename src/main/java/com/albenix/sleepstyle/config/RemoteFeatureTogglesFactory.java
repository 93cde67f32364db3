package com.albenix.sleepstyle.config;

import com.albenix.sleepstyle.prefs.RemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RemoteFeatureToggles on every get().
 */
public final class RemoteFeatureTogglesFactory implements Factory<RemoteFeatureToggles> {
    private final Provider<RemoteConfiguration> configurationProvider;
    private final Provider<RemoteConfigRepository> repositoryProvider;

    public RemoteFeatureTogglesFactory(Provider<RemoteConfiguration> configurationProvider,
                                       Provider<RemoteConfigRepository> repositoryProvider) {
        this.configurationProvider = configurationProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static RemoteFeatureTogglesFactory create(Provider<RemoteConfiguration> configurationProvider,
                                                     Provider<RemoteConfigRepository> repositoryProvider) {
        return new RemoteFeatureTogglesFactory(configurationProvider, repositoryProvider);
    }

    @Override
    public RemoteFeatureToggles get() {
        return new RemoteFeatureToggles(configurationProvider.get(), repositoryProvider.get());
    }
}
