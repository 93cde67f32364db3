package app.bluetooth.accessory;

/**
 * The app-wide Bluetooth accessory configuration.
 */
public class AccessoryConfig {
    public AccessoryConfig() {
    }
}
