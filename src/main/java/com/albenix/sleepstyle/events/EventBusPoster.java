/*
 * Implements EventPoster on a greenrobot EventBus built with the generated
 * EventBusSubscriberIndex. By what the code does, dispatch registers a subscriber, and postSticky
 * unregisters one. publish logs the event's class name and posts it to every registered
 * subscriber.
 */
package com.albenix.sleepstyle.events;

import android.util.Log;

import com.albenix.sleepstyle.EventBusSubscriberIndex;

public class EventBusPoster implements EventPoster {

    private final org.greenrobot.eventbus.EventBus bus;

    public EventBusPoster() {
        org.greenrobot.eventbus.EventBusBuilder builder = org.greenrobot.eventbus.EventBus
                .builder();
        // The index lets the bus find subscriber methods from generated code instead of by
        // reflection.
        builder.addIndex(new EventBusSubscriberIndex());
        bus = builder.build();
    }

    @Override
    public void dispatch(Object event) {
        // A subscriber already registered is unregistered first, so registering again is safe.
        if (hasSubscriber(event)) {
            postSticky(event);
        }
        bus.register(event);
    }

    @Override
    public void postSticky(Object stickyEvent) {
        bus.unregister(stickyEvent);
    }

    @Override
    public void publish(Object stickyEvent) {
        // A null event throws NullPointerException here, before it reaches post.
        Log.d("EvtBus", "Posting: " + stickyEvent.getClass().getSimpleName());
        bus.post(stickyEvent);
    }

    public boolean hasSubscriber(Object messageType) {
        return bus.isRegistered(messageType);
    }
}
