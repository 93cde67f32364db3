/*
 * Wraps a field name; with no equals or hashCode, map lookups match only the same instance.
 */
package com.albenix.sleepstyle.data.sync;

public class ErrorKey {
    private final String name;

    public ErrorKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
