package com.albenix.sleepstyle.sync.metrics.cloud.download;

import c.c.b.c.a.g_2;
import c.c.b.c.a.s;

import com.albenix.sleepstyle.data.builder.MetricsResponse;

/**
 *从云端下载<日期,每日数据记录>
 */
public class DownloadFunction implements g_2<DownloadRequest, MetricsResponse> {

  private final MetricsFetcher downloader;

  public DownloadFunction(MetricsFetcher downloader) {
    this.downloader = downloader;
  }

  /**
   * Only the device info and the date range are forwarded. dailyRecord plays no part in the fetch.
   */
  @Override
  public s<MetricsResponse> apply(DownloadRequest input) throws Exception {
    //参数：设备信息,日期范围
    return downloader.fetchMetrics(input.sleepRecord, input.range);
  }
}
