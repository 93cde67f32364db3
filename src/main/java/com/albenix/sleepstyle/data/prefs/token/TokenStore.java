package com.albenix.sleepstyle.data.prefs.token;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TokenProvider over the preferences on every get().
 */
public final class TokenStore implements Factory<TokenProvider> {
    private final Provider<SharedPreferences> preferencesProvider;

    public TokenStore(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static TokenStore create(Provider<SharedPreferences> preferencesProvider) {
        return new TokenStore(preferencesProvider);
    }

    @Override
    public TokenProvider get() {
        return new TokenProvider(preferencesProvider.get());
    }
}
