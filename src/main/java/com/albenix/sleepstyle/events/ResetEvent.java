/*
 * Marker event with no fields; subscribers act on its type alone.
 */
package com.albenix.sleepstyle.events;

public class ResetEvent {
}
