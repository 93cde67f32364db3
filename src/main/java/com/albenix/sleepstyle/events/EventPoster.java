package com.albenix.sleepstyle.events;

/**
 * Abstracts over an event bus.
 */
public interface EventPoster {
    /**
     * In EventBusPoster: registers the subscriber (postSticky unregisters it, publish posts).
     */
    void dispatch(Object event);
    void postSticky(Object stickyEvent);
    void publish(Object event);
}
