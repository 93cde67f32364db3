/*
 * Declares the Retrofit endpoint that posts a forgot-password request body and asks for JSON; the
 * future completes with no value on success.
 */
package com.albenix.sleepstyle.stories.account.resetpassword;

import com.albenix.sleepstyle.data.dto.ForgotPasswordRequest;
import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ResetPasswordApi {
  @POST("api/v2/account/forgotpassword")
  @Headers({"Accept: application/json"})
  ListenableFuture<Void> forgotPassword(@Body ForgotPasswordRequest request);
}
