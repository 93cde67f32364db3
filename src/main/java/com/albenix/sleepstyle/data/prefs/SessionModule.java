package com.albenix.sleepstyle.data.prefs;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.network.converter.TokenResponseConverter;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.google.common.base.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.json.JSONException;

/**
 * Builds the store of the signed-in user's SessionBundle: its JSON (the form the backend sends,
 * through TokenResponseConverter) under the preference EXTRA_USER_DTO. Each get() builds a new
 * store; the app graph keeps one.
 */
public final class SessionModule implements Factory<ValueStore<SessionBundle>> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<TokenResponseConverter> converterProvider;

    public SessionModule(Provider<SharedPreferences> preferencesProvider,
                         Provider<TokenResponseConverter> converterProvider) {
        this.preferencesProvider = preferencesProvider;
        this.converterProvider = converterProvider;
    }

    public static SessionModule create(Provider<SharedPreferences> preferencesProvider,
                                       Provider<TokenResponseConverter> converterProvider) {
        return new SessionModule(preferencesProvider, converterProvider);
    }

    @Override
    public ValueStore<SessionBundle> get() {
        return new SessionStore(preferencesProvider.get(), converterProvider.get());
    }

    static final class SessionStore implements ValueStore<SessionBundle> {
        private static final String KEY = "EXTRA_USER_DTO";

        private final SharedPreferences preferences;
        private final TokenResponseConverter converter;

        SessionStore(SharedPreferences preferences, TokenResponseConverter converter) {
            this.preferences = preferences;
            this.converter = converter;
        }

        @Override
        public synchronized Optional<SessionBundle> read() {
            String json = preferences.getString(KEY, null);
            if (json == null) {
                return Optional.absent();
            }
            try {
                return Optional.of(converter.parseToken(json));
            } catch (JSONException e) {
                throw new IllegalStateException("Stored session is not readable", e);
            }
        }

        /**
         * Null removes the stored session (logout).
         */
        @Override
        public synchronized void write(SessionBundle bundle) {
            if (bundle == null) {
                preferences.edit().remove(KEY).apply();
            } else {
                preferences.edit().putString(KEY, converter.toTokenDto(bundle).toJson()).apply();
            }
        }
    }
}
