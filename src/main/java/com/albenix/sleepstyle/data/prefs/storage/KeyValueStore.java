package com.albenix.sleepstyle.data.prefs.storage;

/**
 * String values under string keys; get gives null for a key never stored, put of null removes it.
 */
public interface KeyValueStore {
    String get(String key);

    void put(String key, String value);
}
