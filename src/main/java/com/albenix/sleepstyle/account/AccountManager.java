package com.albenix.sleepstyle.account;

import com.albenix.sleepstyle.data.dto.SessionRequest;
import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The backend's account calls, made by Retrofit from this interface.
 */
public interface AccountManager {

    /** Signs in with an email and password; the answer is the access token for later calls. */
    @POST("api/v2/account/login")
    @Headers("Accept: application/json")
    ListenableFuture<AccountState> login(@Body SessionRequest credentials);
}
