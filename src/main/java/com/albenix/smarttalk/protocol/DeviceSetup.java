package com.albenix.smarttalk.protocol;

import com.albenix.smarttalk.device.DeviceConnection;

/**
 * Prepares a discovered device before the user confirms linking it.
 */
public interface DeviceSetup {

    void setup(DeviceConnection connection);
}
