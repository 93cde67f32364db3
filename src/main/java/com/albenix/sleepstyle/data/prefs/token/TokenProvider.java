package com.albenix.sleepstyle.data.prefs.token;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.data.prefs.storage.KeyValueStore;
import com.albenix.sleepstyle.data.prefs.storage.PreferenceStorage;
import com.albenix.sleepstyle.prefs.async.AsyncStorage;

/**
 * Raw string values in the app's default SharedPreferences, under the callers' own keys (SYNC_INFO,
 * REMOTE_CONFIG, LAST_SESSION, ...), so LogoutHandler's removals reach them.
 */
public class TokenProvider implements KeyValueStore, AsyncStorage, PreferenceStorage {
    private final SharedPreferences preferences;

    public TokenProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String retrieve(String key) {
        return get(key);
    }

    @Override
    public void store(String key, String value) {
        put(key, value);
    }

    @Override
    public String getString(String key) {
        return get(key);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }
}
