package com.albenix.smarttalk.protocol;

import app.bluetooth.Channel;
import c.c.b.c.a.s;

/**
 * Builds a session on a channel that is already open. DeviceDiscoverer calls it after
 * ChannelOpener completes.
 */
public interface SessionOpener {
    s<Session> open(Channel channel);
}
