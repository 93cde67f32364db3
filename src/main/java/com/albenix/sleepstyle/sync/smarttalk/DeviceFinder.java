package com.albenix.sleepstyle.sync.smarttalk;

import app.bluetooth.link.SessionStore;

import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.smarttalk.device.SessionHolder;
import com.albenix.smarttalk.protocol.Discoverer;

/**
 * The sync handlers' name for the SmartTalkChannelHandler they register on the bus.
 */
public class DeviceFinder extends SmartTalkChannelHandler {
    public DeviceFinder(SessionStore sessionStore, Discoverer discoverer, SessionHolder sessionHolder,
                        EventPoster eventPoster) {
        super(sessionStore, discoverer, sessionHolder, eventPoster);
    }
}
