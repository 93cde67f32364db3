package com.albenix.sleepstyle.account;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.data.prefs.storage.KeyValueStore;
import com.albenix.sleepstyle.data.prefs.token.TokenProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the raw key-value slot of the stored credentials: the default preferences.
 */
public final class DeviceModule implements Factory<KeyValueStore> {
    private final Provider<SharedPreferences> preferencesProvider;

    public DeviceModule(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static DeviceModule create(Provider<SharedPreferences> preferencesProvider) {
        return new DeviceModule(preferencesProvider);
    }

    @Override
    public KeyValueStore get() {
        return new TokenProvider(preferencesProvider.get());
    }
}
