package com.albenix.sleepstyle.stories.account.registration;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cloud function that tells whether an activation code may still be redeemed, called on the
 * functions host (RegistrationModule).
 */
public interface RegisterUseCase {

    @POST("checkActivationCode")
    ListenableFuture<UsernameCheckResult> checkActivationCode(@Body UsernameCheckRequest request);
}
