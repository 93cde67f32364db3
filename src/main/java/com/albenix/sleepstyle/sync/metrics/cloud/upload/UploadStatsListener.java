package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.smarttalk.files.AllFileType;
import com.albenix.smarttalk.files.DetailFileType;
import com.albenix.smarttalk.files.SummaryFileType;

/**
 * Extends UploadCounter so that each summary, detail or all-type count also logs a cloud upload
 * event labelled summary, detail or all.
 */
class UploadStatsListener extends UploadCounter {

  private final AnalyticsTracker statsRecorder;

  UploadStatsListener(AnalyticsTracker statsRecorder) {
    this.statsRecorder = statsRecorder;
  }

  /**
   * Each override calls super first, so the count is updated before the event is logged.
   */
  @Override
  public void countDetail(DetailFileType type) {
    super.countDetail(type);
    statsRecorder.logInfocloudUpload(true, "detail", 0);
  }

  @Override
  public void countAll(AllFileType type) {
    super.countAll(type);
    statsRecorder.logInfocloudUpload( false, "all", 0);
  }

  @Override
  public void countSummary(SummaryFileType type) {
    super.countSummary(type);
    statsRecorder.logInfocloudUpload( true, "summary", 0);
  }

}
