/*
 * Retrofit interface for the leak data GET endpoint. The first argument goes into a request
 * header, the map's entries become query parameters, and the reply arrives as a LeakResponse
 * future.
 */
package com.albenix.sleepstyle.leak.remote;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface LeakService {
    @Headers("Accept: application/json")
    @GET("api/v2/data/leak")
    ListenableFuture<LeakResponse> getLeakData(
            @Header("albenix-patientknowledge") String patientKnowledgeBase,
            @QueryMap Map<String, String> paramNames);
}
