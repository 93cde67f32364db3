/*
 * Turns a cached SessionResult for a SessionBundle into the payload future UploadCoordinator waits
 * on; UploadCoordinator casts that result to TaggedUploadItem.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.smarttalk.protocol.SessionResult;

public interface UploadItemBuilder {

  ListenableFuture<SessionResult> build(SessionBundle record, SessionResult result);

}
