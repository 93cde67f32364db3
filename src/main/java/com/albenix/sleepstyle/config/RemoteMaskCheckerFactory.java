package com.albenix.sleepstyle.config;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RemoteMaskChecker on every get().
 */
public final class RemoteMaskCheckerFactory implements Factory<RemoteMaskChecker> {
    private final Provider<RemoteConfiguration> configurationProvider;

    public RemoteMaskCheckerFactory(Provider<RemoteConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static RemoteMaskCheckerFactory create(Provider<RemoteConfiguration> configurationProvider) {
        return new RemoteMaskCheckerFactory(configurationProvider);
    }

    @Override
    public RemoteMaskChecker get() {
        return new RemoteMaskChecker(configurationProvider.get());
    }
}
