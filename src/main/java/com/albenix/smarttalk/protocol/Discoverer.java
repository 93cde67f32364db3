package com.albenix.smarttalk.protocol;

import app.bluetooth.Channel;
import com.albenix.smarttalk.device.DeviceConnection;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Finds out which device is at the other end of a channel and sets up a connection to it.
 */
public interface Discoverer {

    ListenableFuture<DeviceConnection> discover(Channel channel);

    void disconnect();
}
