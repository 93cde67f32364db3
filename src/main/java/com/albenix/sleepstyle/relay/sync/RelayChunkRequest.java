/*
 * Bundles the DeviceConnection with the RelayWindow of one relay run, and rejects null arguments
 * at construction.
 */
package com.albenix.sleepstyle.relay.sync;

import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.google.common.base.Preconditions;

public class RelayChunkRequest {

    /**
     * The window is held by reference, so advance() on it changes what later getWindow() calls
     * see.
     */
    private final RelayWindow window;
    private final DeviceConnection source;

    public RelayChunkRequest(SessionBundle sessionBundle, DeviceConnection source, RelayWindow window) {
        // sessionBundle is only passed to Preconditions.checkNotNull and is not kept.
        this.window = Preconditions.checkNotNull(window);
        Preconditions.checkNotNull(sessionBundle);
        this.source = Preconditions.checkNotNull(source);
    }

    public RelayWindow getWindow() {
        return window;
    }

    public DeviceConnection getSource() {
        return source;
    }
}
