/*
 * Carries one int, fixed at construction, for event subscribers to read.
 */
package com.albenix.sleepstyle.events;

public class ValueEvent {
    private final int value;

    public ValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
