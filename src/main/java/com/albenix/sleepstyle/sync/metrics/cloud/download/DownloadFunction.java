/*
 * Adapts a MetricsFetcher into a Guava AsyncFunction with the same type as DownloadPipeline's
 * fetcher stage, so a DownloadRequest becomes a future MetricsResponse.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.builder.MetricsResponse;

/**
 *从云端下载<日期,每日数据记录>
 */
public class DownloadFunction implements AsyncFunction<DownloadRequest, MetricsResponse> {

  private final MetricsFetcher downloader;

  public DownloadFunction(MetricsFetcher downloader) {
    this.downloader = downloader;
  }

  /**
   * Only sleepRecord and range are forwarded to the fetcher; dailyRecord is not read here.
   */
  @Override
  public ListenableFuture<MetricsResponse> apply(DownloadRequest input) throws Exception {
    //参数：设备信息,日期范围
    return downloader.fetchMetrics(input.sleepRecord, input.range);
  }
}
