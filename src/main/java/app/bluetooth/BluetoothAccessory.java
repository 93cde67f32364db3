package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * A Bluetooth device as an accessory. The channel is an RFCOMM socket to its serial port service,
 * opened on the executor because connect() blocks.
 */
public class BluetoothAccessory implements Accessory {

    public static final UUID SERIAL_PORT_SERVICE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private final ListeningExecutorService executor;

    public BluetoothAccessory(BluetoothDevice device, ListeningExecutorService executor) {
        this.device = device;
        this.executor = executor;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public ListenableFuture<Channel> open() {
        return open(SERIAL_PORT_SERVICE);
    }

    public ListenableFuture<Channel> open(final UUID service) {
        return executor.submit(new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(service);
                try {
                    socket.connect();
                } catch (Exception e) {
                    try {
                        socket.close();
                    } catch (Exception ignored) {
                    }
                    throw e;
                }
                return new BluetoothChannel(BluetoothAccessory.this, socket);
            }
        });
    }
}
