/*
 * Holds an Accessory reference and hands it out through getAccessory.
 */
package com.albenix.sleepstyle.events;

import app.bluetooth.Accessory;

public class AccessoryHolder {
    private Accessory accessory;

    public Accessory getAccessory() {
        return accessory;
    }
}
