package com.albenix.sleepstyle.data.json;

import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SyncedRange;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes RelayInfo as the JSON that data.api.JsonRelayReader reads; a null end is left out.
 */
public class RelayInfoJsonWriter {
    public static JSONObject toJson(RelayInfo relayInfo) {
        SyncedRange range = relayInfo.getSyncedRange();
        JSONObject json = new JSONObject();
        try {
            json.put("SyncedRangeStart", iso(range.getStart()));
            json.put("SyncedRangeEnd", iso(range.getEnd()));
        } catch (JSONException e) {
            throw new IllegalStateException("Unable to serialize RelayInfo", e);
        }
        return json;
    }

    private static String iso(DateTime time) {
        return time == null ? null : time.toString();
    }
}
