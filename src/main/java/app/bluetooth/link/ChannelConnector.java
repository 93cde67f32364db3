package app.bluetooth.link;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import app.bluetooth.BluetoothAccessory;
import app.bluetooth.Channel;
import com.albenix.sleepstyle.util.ListeningExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Connector, SessionStore and StateHolder in one: it opens RFCOMM channels on the executor, keeps
 * the channel a session is opened on, and closes it on close(). One instance must serve all three
 * roles for close() to reach the kept channel.
 */
public class ChannelConnector implements Connector, SessionStore, StateHolder {

    private final ListeningExecutorService executor;
    private Channel channel;

    public ChannelConnector(ExecutorService executor) {
        this.executor = ListeningExecutors.toListeningExecutor(executor);
    }

    @Override
    public ListenableFuture<Channel> connect(DeviceRequest request, BluetoothDevice device) {
        return new BluetoothAccessory(device, executor).open(request.getService());
    }

    @Override
    public synchronized void prepare(Channel channel) {
        this.channel = channel;
    }

    @Override
    public synchronized void close() {
        if (channel == null) {
            return;
        }
        try {
            channel.close();
        } catch (IOException e) {
            Log.d("ChannelConnector", "Error closing channel", e);
        }
        channel = null;
    }
}
