package app.bluetooth.link;

/**
 * Ends the link state kept so far: the channel kept by the SessionStore is closed.
 */
public interface StateHolder {
    void close();
}
