/*
 * Wraps a DeviceConnection set once at construction, so it can be passed around or posted as one
 * object.
 */
package com.albenix.sleepstyle.events;

import com.albenix.smarttalk.device.DeviceConnection;

public class TalkSessionHolder {
    private final DeviceConnection session;

    public TalkSessionHolder(DeviceConnection session) {
        this.session = session;
    }

    public DeviceConnection getSession() {
        return session;
    }
}
