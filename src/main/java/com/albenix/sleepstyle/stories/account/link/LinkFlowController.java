/*
 * Couples the accessory service wrapper's lifecycle with event posting: connect starts the wrapper
 * and passes the sync manager to postSticky, disconnect closes the wrapper and passes it to
 * dispatch. storeDeviceInfo hands a device connection to the shared SessionHolder. The wrapper is
 * always started or closed before the event call, so listeners are notified only after that state
 * change.
 */
package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.events.AccessoryServiceWrapper;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.sync.smarttalk.SmartTalkSync;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.SessionHolder;

public class LinkFlowController {

    private final SmartTalkSync syncManager;
    private final SessionHolder deviceRepository;
    private final EventPoster settingsStore;
    private final AccessoryServiceWrapper connectionCallback;

    public LinkFlowController(AccessoryServiceWrapper connectionCallback, SmartTalkSync manager,
                              SessionHolder deviceRepository, EventPoster settingsStore) {
        this.connectionCallback = connectionCallback;
        syncManager = manager;
        this.deviceRepository = deviceRepository;
        this.settingsStore = settingsStore;
    }

    public void connect() {
        connectionCallback.start();
        // Runs after start, so anything that receives the sync manager sees a service that has
        // already been started.
        settingsStore.postSticky(syncManager);
    }

    public void disconnect() {
        connectionCallback.close();
        // Runs after close, passing the same sync manager instance that connect posted.
        settingsStore.dispatch(syncManager);
    }

    public void storeDeviceInfo(DeviceConnection session) {
        // Stores the session in the shared SessionHolder, which LinkComponent also injects into
        // the device-info and link fragments.
        deviceRepository.setSession(session);
    }
}
