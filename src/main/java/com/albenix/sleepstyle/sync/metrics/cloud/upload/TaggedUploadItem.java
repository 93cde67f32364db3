/*
 * A SessionResult that also carries an upload id; UploadCoordinator requires every built upload
 * payload to be of this type.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.smarttalk.files.FileType;
import com.albenix.smarttalk.protocol.SessionResult;

/**
 * A {@link SessionResult} tagged with an upload id.
 */
public class TaggedUploadItem extends SessionResult {

  private final String uploadId;

  /**
   * The notify argument becomes the upload id.
   */
  public TaggedUploadItem(FileType type, String fileName, byte[] contents, String notify) {
    super(type, fileName, contents);
    this.uploadId = notify;
  }

  public String getUploadId() {
    return uploadId;
  }

}
