package com.albenix.sleepstyle.relay.sync;

import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.google.common.base.j_2;

/**
 * Holds a mutable RelayWindow, so one request serves every chunk.
 */
public class RelayChunkRequest {

    private final RelayWindow window;
    private final DeviceConnection source;

    public RelayChunkRequest(SessionBundle sessionBundle, DeviceConnection source, RelayWindow window) {
        // sessionBundle is only passed to j_2.j and is not kept.
        this.window = j_2.j(window);
        j_2.j(sessionBundle);
        this.source = j_2.j(source);
    }

    public RelayWindow getWindow() {
        return window;
    }

    public DeviceConnection getSource() {
        return source;
    }
}
