/*
 * Parses a registration response body as JSON and returns a RegisterResponse holding its UserId.
 * The body is read fully as a string, and malformed JSON or a missing UserId raises IOException.
 */
package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.stories.account.registration.RegisterResponse;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationResponseConverter implements Converter<ResponseBody, RegisterResponse> {
    @Override
    public RegisterResponse convert(ResponseBody body) throws IOException {
        try {
            JSONObject json = new JSONObject(body.string());
            String userId = json.getString("UserId");

            return new RegisterResponse(userId);
        } catch (JSONException e) {
            throw new IOException("Unable to deserialize registration response", e);
        }
    }
}
