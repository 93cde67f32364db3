/*
 * Carries one AccessoryData; AccessoryServiceWrapper publishes one for each data callback.
 */
package com.albenix.sleepstyle.events;

import app.accessory.core.AccessoryData;

public class AccessoryDataEvent {
    private final AccessoryData data;

    public AccessoryDataEvent(AccessoryData data) {
        this.data = data;
    }

    public AccessoryData getData() {
        return data;
    }
}
