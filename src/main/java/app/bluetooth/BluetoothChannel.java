/*
 * Exposes one BluetoothSocket as a Channel tied to the Accessory it was opened for. Streams,
 * connection status and close all go straight to the socket, so closing the channel closes the
 * socket, and the streams come from it with no buffering added here.
 */
package app.bluetooth;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothChannel implements Channel {

    private final BluetoothSocket socket;
    private final Accessory accessory;


    public BluetoothChannel(Accessory accessory, BluetoothSocket socket) {
        this.socket = socket;
        this.accessory = accessory;
    }

    @Override
    public Accessory getAccessory() {
        return accessory;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public boolean isConnected() {
        return socket.isConnected();
    }

    @Override
    public String toString() {
        // Prints only the socket; the accessory is left out.
        return "BluetoothChannel{" +
                "socket=" + socket +
                '}';
    }
}
