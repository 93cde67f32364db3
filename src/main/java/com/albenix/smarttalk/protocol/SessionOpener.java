package com.albenix.smarttalk.protocol;

import app.bluetooth.Channel;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Builds a session on a channel that is already open. DeviceDiscoverer calls it after
 * ChannelOpener completes.
 */
public interface SessionOpener {
    ListenableFuture<Session> open(Channel channel);
}
