/*
 * Retrofit converter that reads the whole HTTP body into memory as bytes and wraps it in a
 * LeakResponse.
 */
package com.albenix.sleepstyle.leak.remote;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

public class LeakResponseConverter implements Converter<ResponseBody, LeakResponse> {
    @Override
    public LeakResponse convert(ResponseBody responseBody) throws IOException {
        return new LeakResponse(responseBody.bytes());
    }
}
