package com.albenix.sleepstyle.sync.smarttalk;

import app.bluetooth.accessory.AccessoryBus;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.ResetEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stands in for the background SmartTalk handlers while the link screen runs them down: it is on
 * the bus only between the screen's onResume and onPause. A broken device link (ResetEvent) drops
 * the connection the app holds, as the handlers would before reconnecting.
 */
public class SmartTalkSync {

    private final AccessoryBus accessoryBus;
    private final EventPoster eventPoster;

    public SmartTalkSync(AccessoryBus accessoryBus, EventPoster eventPoster) {
        this.accessoryBus = accessoryBus;
        this.eventPoster = eventPoster;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmartTalkDisconnect(ResetEvent event) {
        accessoryBus.close();
    }
}
