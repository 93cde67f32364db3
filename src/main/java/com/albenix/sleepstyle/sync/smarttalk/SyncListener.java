package com.albenix.sleepstyle.sync.smarttalk;

import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.smarttalk.device.SessionHolder;

/**
 * The sync handlers' name for the SmartTalkAccessoryHandler they register on the bus.
 */
public class SyncListener extends SmartTalkAccessoryHandler {
    public SyncListener(SessionHolder sessionHolder, EventPoster eventPoster) {
        super(sessionHolder, eventPoster);
    }
}
