package com.albenix.sleepstyle.data.json;

import com.albenix.sleepstyle.data.api.SyncRangeResponse;
import com.albenix.sleepstyle.util.DateFormats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads stored relay info, {"SyncedRange":{"Start":ISO time,"End":ISO time}}, the form
 * RelayInfoLoader gets back from preferences.
 */
public class JsonRelayReader {
    private final SyncRangeResponse syncedRange;

    public JsonRelayReader(JSONObject json) throws JSONException {
        JSONObject range = json.getJSONObject("SyncedRange");
        syncedRange = new SyncRangeResponse(
                DateFormats.flexibleUtcFormat().parseDateTime(range.getString("Start")),
                DateFormats.flexibleUtcFormat().parseDateTime(range.getString("End")));
    }

    public SyncRangeResponse getSyncedRange() {
        return syncedRange;
    }
}
