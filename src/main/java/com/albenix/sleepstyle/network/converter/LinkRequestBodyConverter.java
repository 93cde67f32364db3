/*
 * Serializes a DeviceLinkRequest into a JSON request body. SerialNumber and StartDate are always
 * written, and each of the other five fields is added only when it is non-null.
 */
package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.util.DateFormats;
import com.albenix.sleepstyle.stories.account.link.DeviceLinkRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkRequestBodyConverter implements Converter<DeviceLinkRequest, RequestBody> {
    @Override
    public RequestBody convert(DeviceLinkRequest value) throws IOException {
        JSONObject json = new JSONObject();

        try {
            json.put("SerialNumber", value.getSerialNumber());
            // StartDate is sent as text formatted by DateFormats.millisUtcFormat rather than as a
            // raw value.
            json.put("StartDate", DateFormats.millisUtcFormat().print(value.getStartDate()));

            // Absent optional fields are left out of the JSON entirely instead of being written as
            // null.
            if (value.getFamily() != null) {
                json.put("Family", value.getFamily());
            }
            if (value.getSoftwareVersion() != null) {
                json.put("SoftwareVersion", value.getSoftwareVersion());
            }
            if (value.getModel() != null) {
                json.put("Model", value.getModel());
            }
            if (value.getSecurityPin() != null) {
                json.put("SecurityPin", value.getSecurityPin());
            }
            if (value.getMacAddress() != null) {
                json.put("MacAddress", value.getMacAddress());
            }
        } catch (JSONException e) {
            // JSON errors are rewrapped as IOException so they surface through the converter's
            // declared exception type.
            throw new IOException("Error serializing request body", e);
        }

        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }
}
