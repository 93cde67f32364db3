/*
 * Turns a MaskSubmitRequest into a JSON request body sent as application/json. The body carries
 * only the name, under "Name"; the model is not included.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MaskRequestBodyConverter implements retrofit2.Converter<MaskSubmitRequest, RequestBody> {

    @Override
    public RequestBody convert(MaskSubmitRequest object) throws IOException {
        JSONObject json = new JSONObject();
        try {
            // If put throws, the exception is dropped and the body is sent as an empty JSON
            // object.
            json.put("Name", object.getName());
        } catch (JSONException ignored) {
        }
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

}
