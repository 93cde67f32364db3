package com.albenix.sleepstyle.stories.account.changepassword;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * This service provides the api to submit a password change request to the server.
 */
public interface ChangePasswordService {

    /**
     * The path is resolved against the Retrofit base URL. With Void, any response body is ignored
     * and only success or failure is reported.
     */
    @Headers({"Accept: application/json"})
    @POST("api/v2/account/changepassword")
    ListenableFuture<Void> changePassword(@Body ChangePasswordRequest request);

}
