/*
 * Input for the cloud download: the device info handed to the fetcher, the date range to fetch,
 * and an optional daily record.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.DeviceInfo;
import com.albenix.sleepstyle.stats.DateRange;

/**
 * sync pipeline 的入口数据
 */
public class DownloadRequest {
  public final DateRange range;//设备同步时间日期
  public final DeviceInfo sleepRecord;//设备数据信息
  /**
   * Not final and may be null; DownloadPipeline reports isFirst as true exactly when this is null.
   */
  public DailyMetric dailyRecord;//每日数据记录

  public DownloadRequest(DeviceInfo sleepRecord, DateRange range, DailyMetric dailyRecord) {
    this.range = range;
    this.sleepRecord = sleepRecord;
    this.dailyRecord = dailyRecord;
  }
}
