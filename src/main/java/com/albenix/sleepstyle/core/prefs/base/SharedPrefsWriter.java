package com.albenix.sleepstyle.core.prefs.base;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.prefs.ValueWriter;

/**
 * A writer of one value kept in SharedPreferences; subclasses pick the key and the form.
 */
public abstract class SharedPrefsWriter<T> implements ValueWriter<T> {
    protected final SharedPreferences preferences;

    protected SharedPrefsWriter(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
