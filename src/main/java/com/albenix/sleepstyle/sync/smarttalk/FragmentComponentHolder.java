package com.albenix.sleepstyle.sync.smarttalk;

import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.smarttalk.device.SessionHolder;

/**
 * The sync handlers' name for the SmartTalkConnectionHandler they register on the bus.
 */
public class FragmentComponentHolder extends SmartTalkConnectionHandler {
    public FragmentComponentHolder(SessionHolder sessionHolder, EventPoster eventPoster) {
        super(sessionHolder, eventPoster);
    }
}
