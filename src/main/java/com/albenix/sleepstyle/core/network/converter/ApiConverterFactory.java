package com.albenix.sleepstyle.core.network.converter;

import com.albenix.sleepstyle.account.AccountState;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the sign-in answer {"AccessToken": "..."} into an AccountState.
 */
public class ApiConverterFactory implements Converter<ResponseBody, AccountState> {
    @Override
    public AccountState convert(ResponseBody body) throws IOException {
        try {
            return new AccountState(new JSONObject(body.string()).getString("AccessToken"));
        } catch (JSONException e) {
            throw new IOException("Unable to deserialize sign-in response", e);
        }
    }
}
