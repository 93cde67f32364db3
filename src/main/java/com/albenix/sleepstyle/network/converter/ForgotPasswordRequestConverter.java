package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.data.dto.ForgotPasswordRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password-reset body: {"Email","Language"}.
 */
public class ForgotPasswordRequestConverter implements Converter<ForgotPasswordRequest, RequestBody> {
    @Override
    public RequestBody convert(ForgotPasswordRequest value) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("Email", value.getEmail());
            json.put("Language", value.getLanguage());
        } catch (JSONException e) {
            throw new IOException("Error serializing request body", e);
        }
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }
}
