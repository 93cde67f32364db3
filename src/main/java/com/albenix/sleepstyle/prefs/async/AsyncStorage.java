package com.albenix.sleepstyle.prefs.async;

/**
 * String values under string keys; retrieve gives null for a key never stored.
 */
public interface AsyncStorage {
    String retrieve(String key);

    void store(String key, String value);
}
