package app.bluetooth.link;

import app.bluetooth.Channel;

/**
 * Keeps the channel a device session is about to be opened on.
 */
public interface SessionStore {
    void prepare(Channel channel);
}
