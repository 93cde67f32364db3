package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.infra.events.ConnectionCallback;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.sync.smarttalk.SyncManager;
import com.albenix.smarttalk.session.DeviceSession;
import com.albenix.smarttalk.session.SmartTalkManager;

public class LinkFlowController {

    private final SyncManager syncManager;
    private final SmartTalkManager deviceRepository;
    private final EventPoster settingsStore;
    private final ConnectionCallback connectionCallback;

    public LinkFlowController(ConnectionCallback connectionCallback, SyncManager manager,
                              SmartTalkManager deviceRepository, EventPoster settingsStore) {
        this.connectionCallback = connectionCallback;
        syncManager = manager;
        this.deviceRepository = deviceRepository;
        this.settingsStore = settingsStore;
    }

    /**
     * The callback is published before the SyncManager is posted. disconnect likewise closes the
     * callback before dispatching the manager.
     */
    public void connect() {
        connectionCallback.publish();
        settingsStore.postSticky(syncManager);
    }

    public void disconnect() {
        connectionCallback.close();
        settingsStore.dispatch(syncManager);
    }

    /**
     * This only replaces the session held by SmartTalkManager. No connection state changes.
     */
    public void storeDeviceInfo(DeviceSession session) {
        deviceRepository.setSession(session);
    }
}
