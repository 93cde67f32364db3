package com.albenix.smarttalk.files;

import com.albenix.sleepstyle.sync.metrics.cloud.upload.UploadCounter;

public class DetailFileType extends FileType {

    @Override
    public String getExtension() {
        return "fpxmld";
    }

    @Override
    public void accept(UploadCounter counter) {
        counter.countDetail(this);
    }
}
