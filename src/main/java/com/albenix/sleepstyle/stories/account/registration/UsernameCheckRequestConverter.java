package com.albenix.sleepstyle.stories.account.registration;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activation-check body, in the callable-function form whose answer CheckCodeResultConverter reads:
 * {"data":{"activationCode":..}}.
 */
public class UsernameCheckRequestConverter implements Converter<UsernameCheckRequest, RequestBody> {
    @Override
    public RequestBody convert(UsernameCheckRequest value) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("data", new JSONObject().put("activationCode", value.getActivationCode()));
        } catch (JSONException e) {
            throw new IOException("Error serializing request body", e);
        }
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }
}
