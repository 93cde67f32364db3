/*
 * Builds one MetricsFetchFunction per download request, passing the same collector and executor to
 * every function it creates so each request only brings its own date range and daily record.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListeningExecutorService;

public class MetricsFetchFunctionFactory {

    private final DailyMetricsCollector collector;
    private final ListeningExecutorService executor;

    public MetricsFetchFunctionFactory(DailyMetricsCollector collector,
                                       ListeningExecutorService executor) {
        this.collector = collector;
        this.executor = executor;
    }

    public AsyncFunction<MetricsResponse, MetricsResponse>
    createFetchFunction(DownloadRequest request) {
        return new MetricsFetchFunction(request, collector, executor);
    }
}
