package com.albenix.sleepstyle.data.json;

import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SyncedRange;
import com.albenix.sleepstyle.util.DateFormats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes relay info in the form JsonRelayReader reads back:
 * {"SyncedRange":{"Start":ISO time,"End":ISO time}}, times in UTC with milliseconds.
 */
public class RelayInfoJsonWriter {

    public static JSONObject toJson(RelayInfo relayInfo) {
        SyncedRange range = relayInfo.getSyncedRange();
        try {
            JSONObject syncedRange = new JSONObject()
                    .put("Start", DateFormats.flexibleUtcFormat().print(range.getStart()))
                    .put("End", DateFormats.flexibleUtcFormat().print(range.getEnd()));
            return new JSONObject().put("SyncedRange", syncedRange);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
