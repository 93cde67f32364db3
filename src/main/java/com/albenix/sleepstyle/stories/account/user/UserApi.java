/*
 * Declares a Retrofit GET of api/v2/user that asks for JSON and returns the user's SessionBundle
 * as a ListenableFuture.
 */
package com.albenix.sleepstyle.stories.account.user;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface UserApi {

  @GET("api/v2/user")
  @Headers("Accept: application/json")
  ListenableFuture<SessionBundle> getUser();
}
