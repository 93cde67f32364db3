/*
 * Connects to a BluetoothDevice asynchronously, returning a ListenableFuture of a device.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface DeviceConnector {

    com.google.common.util.concurrent.ListenableFuture<BluetoothDevice> connect(BluetoothDevice device);

}
