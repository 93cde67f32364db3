package com.albenix.smarttalk.protocol;

import com.albenix.smarttalk.device.DeviceConnection;

/**
 * The SmartTalk device setup for linking. Discovery has already read the device's info and left
 * its session in remote mode with the family text loaded, so nothing more is sent to the device.
 */
public class SmartTalkProtocol implements DeviceSetup {

    @Override
    public void setup(DeviceConnection connection) {
    }
}
