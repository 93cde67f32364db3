package com.albenix.sleepstyle.sync.smarttalk;

import com.albenix.sleepstyle.events.AccessoryHolder;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.ResetEvent;
import com.albenix.smarttalk.device.SessionHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * When an accessory connects while no device connection is held, has the communication handler
 * connect at once (through a ResetEvent) instead of at its next retry.
 */
public class SmartTalkConnectionHandler {
    private final SessionHolder sessionHolder;
    private final EventPoster eventPoster;

    public SmartTalkConnectionHandler(SessionHolder sessionHolder, EventPoster eventPoster) {
        this.sessionHolder = sessionHolder;
        this.eventPoster = eventPoster;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccessoryConnected(AccessoryHolder event) {
        if (!sessionHolder.getSession().isPresent()) {
            eventPoster.publish(new ResetEvent());
        }
    }
}
