package com.albenix.sleepstyle.core.prefs.base;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.prefs.OptionalReader;

/**
 * A reader of one value kept in SharedPreferences; subclasses pick the key and the form.
 */
public abstract class SharedPrefsReader<T> implements OptionalReader<T> {
    protected final SharedPreferences preferences;

    protected SharedPrefsReader(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
