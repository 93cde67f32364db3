package com.albenix.sleepstyle.relay;

import android.content.SharedPreferences;
import android.util.Log;

import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.ResponseMapper;
import com.albenix.sleepstyle.data.json.JsonRelayReader;
import com.albenix.sleepstyle.core.prefs.base.SharedPrefsReader;
import com.google.common.base.Optional;

import org.json.JSONObject;

/**
 * Reads RelayInfo stored as a JSON string under one preferences key, the form RelayInfoSaver
 * writes.
 */
public class RelayInfoLoader extends SharedPrefsReader<RelayInfo> {

    private final String key;

    public RelayInfoLoader(SharedPreferences preferences, String key) {
        super(preferences);
        this.key = key;
    }

    @Override public Optional<RelayInfo> read() {
        // A missing key, bad JSON or a mapping error all land in the catch, so read() always
        // returns a value and falls back to the default.
        try {
            String result = preferences.getString(key, null);
            JSONObject json = new JSONObject(result);
            return Optional.of(ResponseMapper.toRelayInfo(new JsonRelayReader(json)));
        } catch (Exception e) {
            Log.d("RelayInfRetr", "No existing relay info for " + key + ", providing default");
            return Optional.of(RelayInfo.createDefault());
        }
    }
}
