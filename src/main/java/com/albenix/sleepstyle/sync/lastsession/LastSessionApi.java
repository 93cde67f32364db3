/*
 * Retrofit endpoint that posts a LastSessionRequest body; the returned future carries no value,
 * only success or failure.
 */
package com.albenix.sleepstyle.sync.lastsession;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.POST;

public interface LastSessionApi {
    @retrofit2.http.Headers("Accept: application/json")
    @POST("api/v2/user/device/lastSessionTimestamp")
    ListenableFuture<Void> postLastSession(@retrofit2.http.Body LastSessionRequest request);
}
