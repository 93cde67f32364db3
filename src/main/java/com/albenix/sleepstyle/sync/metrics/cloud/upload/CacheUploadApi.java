/*
 * Retrofit interface that posts one SessionResult to the frame upload endpoint.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.protocol.SessionResult;

public interface CacheUploadApi {

  /**
   * The serial number fills the path segment, patientKnowledge goes in a request header, and the
   * future carries no value on success.
   */
  @retrofit2.http.Headers("Accept: application/json")
  @retrofit2.http.POST("api/v2/data/frame/{serialNumber}")
  ListenableFuture<Void> uploadFrame(@retrofit2.http.Header("albenix-patientknowledge") String patientKnowledge,
      @retrofit2.http.Path("serialNumber") String serialNumber, @retrofit2.http.Body SessionResult body);

}
