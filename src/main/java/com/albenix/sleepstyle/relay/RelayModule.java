/*
 * Builds the two cloud sync clients from a shared Retrofit: a MetricsFetcher over a MetricsApi
 * proxy plus the Clock, and an UploadItemBuilder over a CacheUploadApi proxy. DownloaderFactory
 * and UploaderFactory call these package-private methods and reject a null result.
 */
package com.albenix.sleepstyle.relay;

import com.albenix.sleepstyle.sync.metrics.cloud.download.MetricsApi;
import com.albenix.sleepstyle.sync.metrics.cloud.download.MetricsApiFetcher;
import com.albenix.sleepstyle.sync.metrics.cloud.download.MetricsFetcher;
import com.albenix.sleepstyle.sync.metrics.cloud.upload.CacheUploadApi;
import com.albenix.sleepstyle.sync.metrics.cloud.upload.ProcessedUploader;
import com.albenix.sleepstyle.sync.metrics.cloud.upload.UploadItemBuilder;
import com.albenix.sleepstyle.util.Clock;

import retrofit2.Retrofit;

public class RelayModule {
    MetricsFetcher provideDownloader(Retrofit component, Clock settings) {
        // Retrofit.create returns a new proxy on each call, so each fetcher gets its own
        // MetricsApi.
        MetricsApi metricsApi = component.create(MetricsApi.class);
        return new MetricsApiFetcher(metricsApi, settings);
    }

    UploadItemBuilder provideUploader(Retrofit component) {
        CacheUploadApi cacheUploadApi = component.create(CacheUploadApi.class);
        return new ProcessedUploader(cacheUploadApi);
    }
}
