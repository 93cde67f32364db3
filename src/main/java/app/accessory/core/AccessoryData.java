package app.accessory.core;

import app.bluetooth.AdapterState;

/**
 * What an accessory service reports through DataListener: the adapter state it has just seen.
 */
public class AccessoryData {

    private final AdapterState state;

    public AccessoryData(AdapterState state) {
        this.state = state;
    }

    public AdapterState getState() {
        return state;
    }
}
