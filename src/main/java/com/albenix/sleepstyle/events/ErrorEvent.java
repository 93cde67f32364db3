/*
 * Marker event with no fields; receiving it is the whole signal.
 */
package com.albenix.sleepstyle.events;

public class ErrorEvent {
}
