package com.albenix.sleepstyle.data.prefs.storage;

/**
 * String values under string keys, as LastSessionRepository keeps LAST_SESSION; getString gives
 * null for a key never stored.
 */
public interface PreferenceStorage {
    String getString(String key);

    void putString(String key, String value);
}
