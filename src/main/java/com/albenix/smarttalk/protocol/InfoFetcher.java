package com.albenix.smarttalk.protocol;

import c.c.b.c.a.s;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.SessionRange;

/**
 * Reads a session range from a device connection that is already set up.
 */
public interface InfoFetcher {
    s<SessionRange> fetch(DeviceConnection connection);
}
