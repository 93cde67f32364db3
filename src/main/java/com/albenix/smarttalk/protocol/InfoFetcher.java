package com.albenix.smarttalk.protocol;

import com.google.common.util.concurrent.ListenableFuture;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.SessionRange;

/**
 * Reads a session range from a device connection that is already set up.
 */
public interface InfoFetcher {
    ListenableFuture<SessionRange> fetch(DeviceConnection connection);
}
