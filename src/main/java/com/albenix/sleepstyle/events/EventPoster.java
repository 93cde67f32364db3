package com.albenix.sleepstyle.events;

/**
 * Abstracts over an event bus.
 */
public interface EventPoster {
    /**
     * In EventBusPoster this also keeps a sticky copy when a subscriber exists.
     */
    void dispatch(Object event);
    void postSticky(Object stickyEvent);
    void publish(Object event);
}
