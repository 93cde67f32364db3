package app.bluetooth;

/**
 * Tells the CPAP devices apart from other Bluetooth devices by their name, which starts with the
 * maker's name.
 */
public class NameFilter {

    static final String DEVICE_NAME_PREFIX = "Northwind";

    public boolean matches(String deviceName) {
        return deviceName != null && deviceName.startsWith(DEVICE_NAME_PREFIX);
    }
}
