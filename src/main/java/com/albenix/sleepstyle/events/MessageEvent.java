/*
 * Event built from a String; instances hold no fields at all.
 */
package com.albenix.sleepstyle.events;

public class MessageEvent {

    public MessageEvent(String message) {

    }
}
