package app.accessory.core;

import app.bluetooth.Accessory;

/**
 * Told of each accessory an accessory service finds.
 */
public interface AttachedListener {
    void onAttached(Accessory accessory);
}
