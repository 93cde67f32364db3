package com.albenix.sleepstyle.sync.lastsession;

import com.albenix.sleepstyle.util.DateFormats;

import h.c0;
import h.w;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the request as JSON with the keys SerialNumber and Timestamp, using the same timestamp
 * format as the stored value.
 */
public class LastSessionRequestConverter implements k.e_2<LastSessionRequest, c0> {
    @Override
    public c0 a(LastSessionRequest value) throws IOException {
        JSONObject obj = new JSONObject();
        try {
            obj.put("SerialNumber", value.serialNumber);
            obj.put("Timestamp", DateFormats.utcNoMillisFormat().print(value.timestamp));
        } catch (JSONException ignore) {}

        return c0.d(w.d("application/json"), obj.toString());
    }
}
