/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.albenix.sleepstyle.events;

public class EmptyEvent {
}
