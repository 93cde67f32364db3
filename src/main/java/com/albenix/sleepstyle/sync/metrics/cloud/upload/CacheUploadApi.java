package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import c.c.b.c.a.s;

import com.albenix.smarttalk.protocol.SessionResult;

public interface CacheUploadApi {

  /**
   * The {serialNumber} path segment is filled from the serialNumber argument.
   */
  @k.r.k_2("Accept: application/json")
  @k.r.o("api/v2/data/frame/{serialNumber}")
  s<Void> uploadFrame(@k.r.i_2("albenix-patientknowledge") String patientKnowledge,
      @k.r.s("serialNumber") String serialNumber, @k.r.a_2 SessionResult body);

}
