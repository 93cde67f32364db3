package app.accessory.core;

/**
 * Told of each adapter state an accessory service records.
 */
public interface DataListener {
    void onData(AccessoryData data);
}
