/*
 * Contract for starting an asynchronous metrics download for one device over a date range, with
 * the result delivered through the returned future.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.data.DeviceInfo;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.stats.DateRange;
import com.google.common.util.concurrent.ListenableFuture;

public interface MetricsFetcher {

    ListenableFuture<MetricsResponse> fetchMetrics(
            DeviceInfo info,
            DateRange range
    );

}
