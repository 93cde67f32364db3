/*
 * Declares the HTTP call that sends edited account details as a PUT body and expects JSON.
 */
package com.albenix.sleepstyle.stories.account.profile;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.Headers;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface AccountApi {
  @Headers("Accept: application/json")
  @PUT("api/v2/user")
  ListenableFuture<Void> putAccount(@Body AccountDetails body);
}
