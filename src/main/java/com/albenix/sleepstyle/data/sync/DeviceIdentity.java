package com.albenix.sleepstyle.data.sync;

/**
 * A linked device as the backend confirms it: model, serial and software version. The model also
 * serves as the device's name and version, which the profile shows with the serial.
 */
public class DeviceIdentity extends DeviceInfo {

    public DeviceIdentity(String model, String serial, String firmware) {
        super(model, model, serial, model, firmware);
    }
}
