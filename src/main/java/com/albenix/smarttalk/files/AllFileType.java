package com.albenix.smarttalk.files;

import com.albenix.sleepstyle.sync.metrics.cloud.upload.UploadCounter;

public class AllFileType extends FileType {

    @Override
    public String getExtension() {
        return "fpxmlsd";
    }

    @Override
    public void accept(UploadCounter counter) {
        counter.countAll(this);
    }
}
