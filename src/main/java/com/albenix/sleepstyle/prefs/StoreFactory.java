/*
 * Factory that builds a RemoteConfigRepository from an AsyncStorage and a
 * RemoteConfigJsonConverter. Both providers are resolved on every get, so each call returns a new
 * repository.
 */
package com.albenix.sleepstyle.prefs;

import com.albenix.sleepstyle.prefs.async.AsyncStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<RemoteConfigRepository> {
    private final Provider<RemoteConfigJsonConverter> helperProvider;
    /**
     * Supplies the AsyncStorage that is passed as the repository's first constructor argument.
     */
    private final Provider<AsyncStorage> accessoryStoreProvider;

    public StoreFactory(Provider<AsyncStorage> accessoryStoreProvider, Provider<RemoteConfigJsonConverter> helperProvider) {
        this.accessoryStoreProvider = accessoryStoreProvider;
        this.helperProvider = helperProvider;
    }

    public static StoreFactory create(Provider<AsyncStorage> accessoryStoreProvider, Provider<RemoteConfigJsonConverter> helperProvider) {
        return new StoreFactory(accessoryStoreProvider, helperProvider);
    }

    public static RemoteConfigRepository newInstance(Provider<AsyncStorage> accessoryStoreProvider, Provider<RemoteConfigJsonConverter> helperProvider) {
        // Storage goes first and the converter second, matching the repository constructor. No
        // null check is needed because a constructor call never yields null.
        return new RemoteConfigRepository(accessoryStoreProvider.get(), helperProvider.get());
    }

    @Override
    public RemoteConfigRepository get() {
        return newInstance(this.accessoryStoreProvider, this.helperProvider);
    }
}
