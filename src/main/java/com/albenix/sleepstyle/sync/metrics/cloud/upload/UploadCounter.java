package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.smarttalk.files.AllFileType;
import com.albenix.smarttalk.files.DetailFileType;
import com.albenix.smarttalk.files.SummaryFileType;

/**
 * Counts the uploaded files by the reports they hold: summary, detail, or both for an all file.
 * The counts start at zero and are plain ints with no synchronization. Only the number of calls is
 * counted; the file arguments are never read.
 */
public abstract class UploadCounter {
    private int summaryCount = 0;
    private int detailCount = 0;

    public void countDetail(DetailFileType file) {
        detailCount++;
    }

    public void countAll(AllFileType file) {
        summaryCount++;
        detailCount++;
    }

    public void countSummary(SummaryFileType file) {
        summaryCount++;
    }

    final int getDetailCount() {
        return detailCount;
    }

    final int getSummaryCount() {
        return summaryCount;
    }
}
