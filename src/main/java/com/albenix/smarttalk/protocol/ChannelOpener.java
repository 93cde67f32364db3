package com.albenix.smarttalk.protocol;

import app.bluetooth.Channel;
import c.c.b.c.a.s;
import com.albenix.smarttalk.device.Endpoint;

/**
 * Opens the given channel. DeviceDiscoverer only waits for the result, then opens a session on the
 * same channel.
 */
public interface ChannelOpener {
    s<Endpoint> open(Channel channel);
}
