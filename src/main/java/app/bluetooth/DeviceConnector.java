package app.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * ConnectorModule provides BluetoothConnector as the implementation of this interface.
 */
public interface DeviceConnector {

    c.c.b.c.a.s<BluetoothDevice> connect(BluetoothDevice device);

}
