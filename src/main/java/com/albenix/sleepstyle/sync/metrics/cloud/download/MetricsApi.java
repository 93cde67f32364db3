/*
 * Retrofit description of the metrics download call: a GET that accepts JSON, sends the auth token
 * as a request header and sends every map entry as a query parameter, with the result wrapped in a
 * ListenableFuture.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface MetricsApi {

    @Headers({"Accept: application/json"})
    @GET("api/v2/data/metric")
    ListenableFuture<MetricsResponse> fetchMetrics(
            @Header("albenix-patientknowledge") String authToken,
            @QueryMap Map<String, String> postParams
    );

}
