/*
 * Holds identifying strings for one device: name, version, serial, model, firmware and address.
 * Only address is non-final, and only the six-argument constructor changes it from its default.
 */
package com.albenix.sleepstyle.data.sync;

public class DeviceInfo {
    private final String name;
    private final String firmware;
    private final String model;
    private final String serial;
    private final String version;
    /** The device's Bluetooth address; "UNKNOWN" when the backend has none. */
    private String address = "UNKNOWN";

    /**
     * Parameter order is name, version, serial, model, firmware, and all are String, so a swapped
     * pair compiles. No argument is checked for null, and address keeps its default.
     */
    public DeviceInfo(String name, String version, String serial, String model, String firmware) {
        this.name = name;
        this.version = version;
        this.serial = serial;
        this.model = model;
        this.firmware = firmware;
    }

    public DeviceInfo(String name, String version, String serial) {
        this.name = name;
        this.version = version;
        this.serial = serial;
        // The short form fills model and firmware with the literal "UNKNOWN", the same marker that
        // address defaults to.
        this.model = "UNKNOWN";
        this.firmware = "UNKNOWN";
    }


    public String getVersion() {
        return version;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getSerial() {
        return serial;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    /** As the five-argument form, with the device's Bluetooth address. */
    public DeviceInfo(String name, String version, String serial, String model, String firmware, String address) {
        this(name, version, serial, model, firmware);
        // Overwrites the default after chaining, so a null address is stored as null.
        this.address = address;
    }

    public String getAddress() {
        return address;
    }


}
