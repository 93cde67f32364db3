package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.stats.DateRange;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

import com.google.common.base.Function;

/**
 DownloadPipeline从云端下载数据
 */

public class DownloadPipeline {

    /** The source from which metrics are downloaded. */
    private final AsyncFunction<DownloadRequest, MetricsResponse> fetcher;

    /**
     * Supplies the per-request step that runs on the fetched response before the transformer.
     */
    private final MetricsFetchFunctionFactory cacheKeys;

    private final AsyncFunction<MetricsResponse, MetricsResponse> transformer;

    /** Recording statistics about the download. */
    private final AnalyticsTracker statsRecorder;

    public DownloadPipeline(
            AsyncFunction<DownloadRequest, MetricsResponse> fetcher,
            MetricsFetchFunctionFactory cacheKeys,
            AsyncFunction<MetricsResponse, MetricsResponse> transformer,
            AnalyticsTracker statsRecorder) {
        this.fetcher = fetcher;
        this.cacheKeys = cacheKeys;
        this.transformer = transformer;
        this.statsRecorder = statsRecorder;
    }

    /**
     * Downloads data.从云端下载数据
     * @param request The fields necessary for querying the cloud API.需要查询云端API的字段
     * @return A future of the downloaded date range.已下载日期范围
     */
    public ListenableFuture<DownloadResult> download(final DownloadRequest request) {
        // Anything thrown while building the chain is logged as a failed download and passed to
        // Futures.f instead of propagating to the caller.
        try {
            //1、fetcher.apply
            ListenableFuture<MetricsResponse> fetched = fetcher.apply(request);
            // The order is fixed: fetch, then the cacheKeys step for this request, then
            // transformer. The final mapping sees only the transformed response.
            ListenableFuture<MetricsResponse> saved = Futures.transformAsync(
                    //6、调用cacheKeys.createFetchFunction
                    fetched, cacheKeys.createFetchFunction(request), MoreExecutors.directExecutor());
            ListenableFuture<MetricsResponse> transformed = Futures.transformAsync(
                    saved, transformer, MoreExecutors.directExecutor());
            return Futures.transform(transformed, new Function<MetricsResponse, DownloadResult>() {
                @Override
                public DownloadResult apply(MetricsResponse metrics) {
                    // A request without a daily record marks the result as first, which makes
                    // SignInSyncCallback publish the range.
                    boolean shouldUpdate = (request.dailyRecord == null);

                    // The byte count is for statistics only. If toString() or getBytes throws, 0 is
                    // logged and the download still counts as a success.
                    int bytes = 0;
                    try {
                        bytes = metrics.toString().getBytes().length;
                    } catch (Exception ignore) {}
                    statsRecorder.logInfocloudDownload(true, bytes, 0);

                    // When isEmpty() holds, the requested range is reported unchanged. Otherwise the end
                    // becomes getMetricsByDate().lastKey(); for example, a request for 1–10 March whose last key
                    // is 7 March reports 1–7 March.
                    if (metrics.isEmpty()) {
                        return new DownloadResult(request.range, shouldUpdate);
                    } else {
                        DateRange range = new DateRange(request.range.start, metrics.getMetricsByDate().lastKey());
                        return new DownloadResult(range, shouldUpdate);
                    }
                }
            }, MoreExecutors.directExecutor());
        } catch (Throwable t) {
            // A failure is logged with zero bytes.
            statsRecorder.logInfocloudDownload(false, 0, 0);
            return Futures.immediateFailedFuture(t);
        }
    }
}
