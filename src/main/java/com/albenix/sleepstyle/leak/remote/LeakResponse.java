/*
 * Holds a raw response body. The array is stored as given, not copied.
 */
package com.albenix.sleepstyle.leak.remote;

public class LeakResponse {
    final public byte[] body;

    public LeakResponse(byte[] body) {
        this.body = body;
    }
}
