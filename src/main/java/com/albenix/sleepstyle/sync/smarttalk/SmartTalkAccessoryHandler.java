package com.albenix.sleepstyle.sync.smarttalk;

import android.util.Log;

import app.bluetooth.AdapterState;

import com.albenix.sleepstyle.events.AccessoryDataEvent;
import com.albenix.sleepstyle.events.AccessoryEvent;
import com.albenix.sleepstyle.events.DisconnectEvent;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.MessageEvent;
import com.albenix.sleepstyle.events.ResetEvent;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.SessionHolder;
import com.google.common.base.Optional;

import org.greenrobot.eventbus.Subscribe;

/**
 * Drops the held device connection when the link to the device is gone (the adapter turns off or
 * the device disconnects) or when the device found is not the linked one, so the relays never read
 * from it; the screens hear of it through a DisconnectEvent.
 */
public class SmartTalkAccessoryHandler {
    private static final String TAG = "SmartTalkAccessory";

    private final SessionHolder sessionHolder;
    private final EventPoster eventPoster;

    public SmartTalkAccessoryHandler(SessionHolder sessionHolder, EventPoster eventPoster) {
        this.sessionHolder = sessionHolder;
        this.eventPoster = eventPoster;
    }

    @Subscribe
    public void onAccessoryStateChange(AccessoryDataEvent event) {
        AdapterState state = event.getData().getState();
        if (state == AdapterState.Off || state == AdapterState.TurningOff) {
            dropSession();
        }
    }

    /**
     * The handlers call this directly when the device found has another serial than the stored one.
     */
    @Subscribe
    public void onWrongSerialNumber(MessageEvent event) {
        Log.w(TAG, "The device found is not the linked device");
        dropSession();
    }

    /**
     * The device disconnected; the communication handler reconnects on the ResetEvent.
     */
    @Subscribe
    public void onAccessoryDisconnected(AccessoryEvent event) {
        if (dropSession()) {
            eventPoster.publish(new ResetEvent());
        }
    }

    private boolean dropSession() {
        Optional<DeviceConnection> session = sessionHolder.getSession();
        if (!session.isPresent()) {
            return false;
        }
        sessionHolder.setSession(null);
        session.get().close();
        eventPoster.publish(new DisconnectEvent());
        return true;
    }
}
