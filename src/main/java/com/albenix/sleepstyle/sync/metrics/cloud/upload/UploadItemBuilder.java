package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import c.c.b.c.a.s;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.smarttalk.protocol.SessionResult;

public interface UploadItemBuilder {

  /**
   * UploadCoordinator calls this once per item and casts the result to TaggedUploadItem.
   */
  s<SessionResult> build(SessionBundle record, SessionResult result);

}
