/*
 * Turns a LastSessionRequest into an application/json body with SerialNumber and Timestamp keys.
 * The timestamp is printed by DateFormats.utcNoMillisFormat(), the same formatter
 * LastSessionSerializer uses.
 */
package com.albenix.sleepstyle.sync.lastsession;

import com.albenix.sleepstyle.util.DateFormats;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LastSessionRequestConverter implements retrofit2.Converter<LastSessionRequest, RequestBody> {
    @Override
    public RequestBody convert(LastSessionRequest value) throws IOException {
        JSONObject obj = new JSONObject();
        try {
            // A null serial number removes the key, so the body then carries no SerialNumber.
            obj.put("SerialNumber", value.serialNumber);
            obj.put("Timestamp", DateFormats.utcNoMillisFormat().print(value.timestamp));
        } catch (JSONException ignore) {}

        return RequestBody.create(MediaType.parse("application/json"), obj.toString());
    }
}
