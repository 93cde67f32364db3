/*
 * Wraps one Channel, returned by getMessage, so it can travel as an event.
 */
package com.albenix.sleepstyle.events;

import app.bluetooth.Channel;

public class AccessoryMessageEvent {
    private final Channel message;

    public AccessoryMessageEvent(Channel message) {
        this.message = message;
    }

    public Channel getMessage() {
        return message;
    }
}
