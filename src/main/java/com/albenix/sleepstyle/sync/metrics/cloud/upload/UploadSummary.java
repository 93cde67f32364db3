/*
 * Value that UploadCoordinator resolves with, built from the counters' summary and detail counts.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

public class UploadSummary {

  public UploadSummary(int summaryCount, int detailCount) {
  }

}
