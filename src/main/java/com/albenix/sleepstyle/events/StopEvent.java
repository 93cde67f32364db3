/*
 * Marker event with no fields; its type is the entire message.
 */
package com.albenix.sleepstyle.events;

public class StopEvent {
}
