package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.smarttalk.files.AllFileType;
import com.albenix.smarttalk.files.DetailFileType;
import com.albenix.smarttalk.files.SummaryFileType;

/**
 * The counts start at zero and are plain ints with no synchronization. Only the number of calls is
 * counted; the file arguments are never read.
 */
public abstract class UploadCounter {
    private int successCount = 0;
    private int attemptCount = 0;

    public void recordAttempt(DetailFileType file) {
        attemptCount++;
    }

    public void recordSuccess(AllFileType file) {
        successCount++;
        attemptCount++;
    }

    public void recordFailure(SummaryFileType file) {
        successCount++;
    }

    final int getAttemptCount() {
        return attemptCount;
    }

    final int getSuccessCount() {
        return successCount;
    }
}
