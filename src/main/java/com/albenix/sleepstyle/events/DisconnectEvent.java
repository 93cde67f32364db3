/*
 * Marker event with no fields; subscribers react to its type alone.
 */
package com.albenix.sleepstyle.events;

public class DisconnectEvent {
}
