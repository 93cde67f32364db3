package com.albenix.sleepstyle.stories.account.changepassword;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

/**
 * The converter handles conversion of the user's change request into a body to be submitted to the api.
 */
public class ChangePasswordRequestConverter implements Converter<ChangePasswordRequest, RequestBody> {

    @Override
    public RequestBody convert(ChangePasswordRequest request) throws IOException {
        return RequestBody.create(MediaType.parse("application/json"), request.toJson());
    }

}
