package app.bluetooth.accessory;

import app.bluetooth.AccessoryService;

import com.albenix.sleepstyle.events.AccessoryServiceWrapper;
import com.albenix.sleepstyle.events.EventPoster;

public class AccessoryModule {

    public AccessoryServiceWrapper provideWrapper(AccessoryService service, EventPoster bus) {
        return new AccessoryServiceWrapper(service, bus);
    }
}
