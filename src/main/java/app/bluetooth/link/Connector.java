package app.bluetooth.link;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.Channel;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Opens a channel to a bonded device for the service the request names.
 */
public interface Connector {
    ListenableFuture<Channel> connect(DeviceRequest request, BluetoothDevice device);
}
