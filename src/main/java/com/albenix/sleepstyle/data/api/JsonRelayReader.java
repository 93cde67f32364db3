package com.albenix.sleepstyle.data.api;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Reads the RelayInfo JSON that data.json.RelayInfoJsonWriter writes:
 * {"SyncedRangeStart": ISO time, "SyncedRangeEnd": ISO time}.
 */
public class JsonRelayReader {
    static final String START = "SyncedRangeStart";
    static final String END = "SyncedRangeEnd";

    private final JSONObject json;

    public JsonRelayReader(JSONObject json) {
        this.json = json;
    }

    /**
     * A missing end reads as null; a value that is no ISO time throws IllegalArgumentException.
     */
    public SyncRangeResponse getSyncedRange() {
        return new SyncRangeResponse(time(START), time(END));
    }

    private DateTime time(String key) {
        return json.isNull(key) ? null : new DateTime(json.optString(key));
    }
}
