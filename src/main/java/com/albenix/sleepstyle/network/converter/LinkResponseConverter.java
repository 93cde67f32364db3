/*
 * Reads a device link response body as JSON and rebuilds a DeviceLinkRequest from it. SerialNumber
 * and StartDate are required, so a body missing either one fails with IOException.
 */
package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.util.DateFormats;
import com.albenix.sleepstyle.stories.account.link.DeviceLinkRequest;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkResponseConverter implements Converter<ResponseBody, DeviceLinkRequest> {
    @Override
    public DeviceLinkRequest convert(ResponseBody value) throws IOException {
        try {
            JSONObject json = new JSONObject(value.string());

            String serial = json.getString("SerialNumber");
            // optString with a null fallback yields null for an absent key, so Family, Model and
            // SoftwareVersion stay null rather than empty.
            String family = json.optString("Family", null);
            String model = json.optString("Model", null);
            String softwareVersion = json.optString("SoftwareVersion", null);
            DateTime startDate = DateFormats.flexibleUtcFormat().parseDateTime(json.getString("StartDate"));

            // The last two constructor arguments are passed as null because the response supplies
            // no values for them.
            return new DeviceLinkRequest(serial, startDate, family, model, softwareVersion, null, null);
        } catch (JSONException e) {
            throw new IOException("Unable to deserialize JSON", e);
        }
    }
}
