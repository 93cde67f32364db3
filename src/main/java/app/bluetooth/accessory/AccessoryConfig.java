package app.bluetooth.accessory;

/**
 * The app-wide Bluetooth gateway object the app graph holds; the AccessoryBus is built from it.
 */
public class AccessoryConfig {
}
