package app.bluetooth.accessory;

import com.albenix.smarttalk.device.SessionHolder;

public class AccessoryBusModule {

    public AccessoryBus provideBus(AccessoryConfig config, SessionHolder sessionHolder) {
        return new AccessoryBus(config, sessionHolder);
    }
}
