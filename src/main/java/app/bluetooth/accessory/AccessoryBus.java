package app.bluetooth.accessory;

import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.SessionHolder;
import com.google.common.base.Optional;

/**
 * The app's hold on the device link. close() ends the device connection the SessionHolder keeps
 * and empties the holder, as sign-out needs.
 */
public class AccessoryBus {

    private final AccessoryConfig config;
    private final SessionHolder sessionHolder;

    public AccessoryBus(AccessoryConfig config, SessionHolder sessionHolder) {
        this.config = config;
        this.sessionHolder = sessionHolder;
    }

    public void close() {
        Optional<DeviceConnection> session = sessionHolder.getSession();
        if (session.isPresent()) {
            session.get().close();
        }
        sessionHolder.setSession(null);
    }
}
