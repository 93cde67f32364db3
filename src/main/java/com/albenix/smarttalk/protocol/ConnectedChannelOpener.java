package com.albenix.smarttalk.protocol;

import app.bluetooth.Channel;
import com.albenix.smarttalk.device.Endpoint;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

/**
 * A channel needs no handshake: a connected channel is the single endpoint at address 0.
 */
public class ConnectedChannelOpener implements ChannelOpener {

    @Override
    public ListenableFuture<Endpoint> open(Channel channel) {
        if (!channel.isConnected()) {
            return Futures.immediateFailedFuture(new IOException("The channel is not connected"));
        }
        return Futures.immediateFuture(new Endpoint((byte) 0, (short) 0));
    }
}
