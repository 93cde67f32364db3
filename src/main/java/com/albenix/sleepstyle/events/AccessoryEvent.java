/*
 * Carries the Accessory reported by AccessoryServiceWrapper's attached listener to bus
 * subscribers.
 */
package com.albenix.sleepstyle.events;

import app.bluetooth.Accessory;

public class AccessoryEvent {
    private final Accessory accessory;

    public AccessoryEvent(Accessory accessory) {
        this.accessory = accessory;
    }

    public Accessory getAccessory() {
        return accessory;
    }
}
