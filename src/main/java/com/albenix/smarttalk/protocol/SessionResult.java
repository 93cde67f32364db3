package com.albenix.smarttalk.protocol;

/**
 * A report read from the device.
 */
public class SessionResult {
    private final byte[] payload;

    public SessionResult(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
