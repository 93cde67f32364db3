package com.albenix.sleepstyle.events;

import android.util.Log;

import com.albenix.sleepstyle.SleepViewState;

public class EventBusPoster implements EventPoster {

    private final org.greenrobot.eventbus.c_2 bus;

    public EventBusPoster() {
        org.greenrobot.eventbus.d_2 builder = org.greenrobot.eventbus.c_2
                .b();
        builder.a(new SleepViewState());
        bus = builder.b();
    }

    @Override
    public void dispatch(Object event) {
        // A sticky copy is kept only when some subscriber already matches this event.
        if (hasSubscriber(event)) {
            postSticky(event);
        }
        bus.n(event);
    }

    @Override
    public void postSticky(Object stickyEvent) {
        bus.p(stickyEvent);
    }

    @Override
    public void publish(Object stickyEvent) {
        // Logs the simple class name; a null event throws here before anything is posted.
        Log.d("EvtBus", "Posting: " + stickyEvent.getClass().getSimpleName());
        bus.j(stickyEvent);
    }

    public boolean hasSubscriber(Object messageType) {
        return bus.h(messageType);
    }
}
