package app.bluetooth;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A device the app can talk to; open() gives a channel to it.
 */
public interface Accessory {
    ListenableFuture<Channel> open();
}
