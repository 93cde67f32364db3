package com.albenix.sleepstyle.stories.therapy.sleep.db;

import com.albenix.sleepstyle.events.SessionRecordEvent;
import com.albenix.sleepstyle.events.SummaryEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tells its listener, on the main thread, that the stored nights changed: a summary or a session
 * record was saved.
 */
public class DbUpdateSubscriber {
    private final Runnable listener;

    public DbUpdateSubscriber(Runnable listener) {
        this.listener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbUpdated(SummaryEvent event) {
        listener.run();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbUpdated2(SessionRecordEvent event) {
        listener.run();
    }
}
