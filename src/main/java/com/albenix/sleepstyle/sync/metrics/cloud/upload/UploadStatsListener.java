package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.smarttalk.files.AllFileType;
import com.albenix.smarttalk.files.DetailFileType;
import com.albenix.smarttalk.files.SummaryFileType;

/**
 * Each override updates the UploadCounter counts through super first, then sends an analytics
 * event.
 */
class UploadStatsListener extends UploadCounter {

  private final AnalyticsTracker statsRecorder;

  UploadStatsListener(AnalyticsTracker statsRecorder) {
    this.statsRecorder = statsRecorder;
  }

  @Override
  public void recordAttempt(DetailFileType type) {
    super.recordAttempt(type);
    statsRecorder.logInfocloudUpload(true, "detail", 0);
  }

  @Override
  public void recordSuccess(AllFileType type) {
    super.recordSuccess(type);
    statsRecorder.logInfocloudUpload( false, "all", 0);
  }

  @Override
  public void recordFailure(SummaryFileType type) {
    super.recordFailure(type);
    statsRecorder.logInfocloudUpload( true, "summary", 0);
  }

}
