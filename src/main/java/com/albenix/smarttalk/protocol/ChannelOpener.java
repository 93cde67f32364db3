package com.albenix.smarttalk.protocol;

import app.bluetooth.Channel;
import com.google.common.util.concurrent.ListenableFuture;
import com.albenix.smarttalk.device.Endpoint;

/**
 * Opens the given channel. DeviceDiscoverer only waits for the result, then opens a session on the
 * same channel.
 */
public interface ChannelOpener {
    ListenableFuture<Endpoint> open(Channel channel);
}
