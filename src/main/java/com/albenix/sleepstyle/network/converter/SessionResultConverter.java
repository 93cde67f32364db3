package com.albenix.sleepstyle.network.converter;

import com.albenix.smarttalk.protocol.SessionResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Uploads a report read from the device as its raw bytes.
 */
public class SessionResultConverter implements Converter<SessionResult, RequestBody> {
    @Override
    public RequestBody convert(SessionResult value) {
        return RequestBody.create(MediaType.parse("application/octet-stream"), value.getPayload());
    }
}
