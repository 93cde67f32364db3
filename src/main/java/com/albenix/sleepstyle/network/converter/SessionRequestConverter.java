package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.data.dto.SessionRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in body: {"Email","Password"}.
 */
public class SessionRequestConverter implements Converter<SessionRequest, RequestBody> {
    @Override
    public RequestBody convert(SessionRequest value) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("Email", value.getEmail());
            json.put("Password", value.getPassword());
        } catch (JSONException e) {
            throw new IOException("Error serializing request body", e);
        }
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }
}
