package app.bluetooth.link;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.BluetoothAccessory;

import java.util.UUID;

/**
 * A request for a channel to a device's serial port service.
 */
public class DeviceRequest {

    private final BluetoothDevice device;
    private final UUID service;

    public DeviceRequest(BluetoothDevice device) {
        this.device = device;
        this.service = BluetoothAccessory.SERIAL_PORT_SERVICE;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public UUID getService() {
        return service;
    }
}
