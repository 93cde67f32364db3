/*
 * Serializes a RelayInfo with RelayInfoJsonWriter and stores the string under a fixed
 * SharedPreferences key.
 */
package com.albenix.sleepstyle.relay;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.json.RelayInfoJsonWriter;
import com.albenix.sleepstyle.core.prefs.base.SharedPrefsWriter;

public class RelayInfoSaver extends SharedPrefsWriter<RelayInfo> {
    private final String key;

    public RelayInfoSaver(SharedPreferences preferences, String key) {
        super(preferences);
        this.key = key;
    }

    @Override public void write(RelayInfo value) {
        // A null value is ignored, which leaves the earlier stored string in place.
        if (value == null) return;
        String result = RelayInfoJsonWriter.toJson(value).toString();
        // apply() writes to disk in the background, but later reads through the same preferences
        // already see the new string.
        preferences.edit().putString(key, result).apply();
    }
}
