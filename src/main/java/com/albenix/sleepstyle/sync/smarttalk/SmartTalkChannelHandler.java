package com.albenix.sleepstyle.sync.smarttalk;

import android.util.Log;

import app.bluetooth.Channel;
import app.bluetooth.link.SessionStore;

import com.albenix.sleepstyle.events.AccessoryMessageEvent;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.TalkSessionHolder;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.SessionHolder;
import com.albenix.smarttalk.protocol.Discoverer;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import org.greenrobot.eventbus.Subscribe;

/**
 * When a channel to the device is established while no connection is held, finds the device on
 * it, holds the connection and publishes it, as the handlers do after connecting themselves.
 */
public class SmartTalkChannelHandler {
    private final SessionStore sessionStore;
    private final Discoverer discoverer;
    private final SessionHolder sessionHolder;
    private final EventPoster eventPoster;

    public SmartTalkChannelHandler(SessionStore sessionStore, Discoverer discoverer, SessionHolder sessionHolder,
                                   EventPoster eventPoster) {
        this.sessionStore = sessionStore;
        this.discoverer = discoverer;
        this.sessionHolder = sessionHolder;
        this.eventPoster = eventPoster;
    }

    @Subscribe
    public void onChannelEstablished(AccessoryMessageEvent event) {
        Channel channel = event.getMessage();
        if (channel == null || sessionHolder.getSession().isPresent()) {
            return;
        }
        sessionStore.prepare(channel);
        Futures.addCallback(discoverer.discover(channel), new FutureCallback<DeviceConnection>() {
            @Override
            public void onSuccess(DeviceConnection connection) {
                sessionHolder.setSession(connection);
                eventPoster.publish(new TalkSessionHolder(connection));
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("SmartTalkChannel", "No device found on the established channel", t);
            }
        }, MoreExecutors.directExecutor());
    }
}
