package com.albenix.smarttalk.files;

import com.albenix.sleepstyle.sync.metrics.cloud.upload.UploadCounter;

public class SummaryFileType extends FileType {

    @Override
    public String getExtension() {
        return "fpxmls";
    }

    @Override
    public void accept(UploadCounter counter) {
        counter.countSummary(this);
    }
}
