package com.albenix.smarttalk.protocol;

import com.albenix.smarttalk.device.DeviceConnection;
import com.google.common.util.concurrent.ListenableFuture;

import org.joda.time.DateTime;

/**
 * Downloads a report of the therapy sessions between start and end.
 */
public interface SessionFetcher {
    ListenableFuture<SessionResult> load(DeviceConnection connection, DateTime start, DateTime end);
}
