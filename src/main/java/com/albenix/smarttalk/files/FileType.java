package com.albenix.smarttalk.files;

import com.albenix.sleepstyle.sync.metrics.cloud.upload.UploadCounter;

/**
 * The kind of a report file in the upload cache, known by its file extension.
 */
public abstract class FileType {

    public abstract String getExtension();

    /**
     * Counts an upload of this kind of file in the counter.
     */
    public abstract void accept(UploadCounter counter);
}
