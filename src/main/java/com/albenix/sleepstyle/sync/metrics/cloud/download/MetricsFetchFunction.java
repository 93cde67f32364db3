/*
 * Async pipeline step that takes the downloaded response and, on the supplied executor, fills its
 * per-day gaps with DailyMetricsCollector, using the request's daily record as the earlier metric
 * and its range start as the first day.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;

public class MetricsFetchFunction implements AsyncFunction<MetricsResponse, MetricsResponse> {

    private final DownloadRequest request;
    private final DailyMetricsCollector collector;
    private final ListeningExecutorService executor;

    public MetricsFetchFunction(DownloadRequest request,
                                DailyMetricsCollector collector,
                                ListeningExecutorService executor) {
        this.request = request;
        this.collector = collector;
        this.executor = executor;
    }

    @Override
    public ListenableFuture<MetricsResponse> apply(final MetricsResponse response)
            throws Exception {
        // response is only read inside the task, so getMetrics runs on the executor thread, not
        // the caller's.
        Callable<MetricsResponse> task = new Callable<MetricsResponse>() {
            @Override
            public MetricsResponse call() throws Exception {
                return collector.fillDailyGaps(
                        response.getMetrics(),
                        request.dailyRecord,
                        request.range.start
                );
            }
        };

        // Exceptions thrown by the task fail the returned future instead of propagating from
        // apply.
        return executor.submit(task);
    }
}
