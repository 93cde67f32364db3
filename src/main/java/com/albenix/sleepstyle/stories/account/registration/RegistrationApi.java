package com.albenix.sleepstyle.stories.account.registration;

import com.albenix.sleepstyle.stories.account.link.DeviceLinkRequest;
import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The backend's calls that create things for a user: the account itself, and the link of a CPAP
 * device to the signed-in account.
 */
public interface RegistrationApi {

    /** Creates the account; the answer holds the new user's id. */
    @POST("api/v2/account/register")
    @Headers("Accept: application/json")
    ListenableFuture<RegisterResponse> register(@Body RegistrationDto registration);

    /** Links a device to the signed-in account; the answer is the device as the backend keeps it. */
    @POST("api/v2/user/device")
    @Headers("Accept: application/json")
    ListenableFuture<DeviceLinkRequest> registerDevice(@Body DeviceLinkRequest request);
}
