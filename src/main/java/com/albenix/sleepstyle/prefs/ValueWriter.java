/*
 * Write side of a stored value; LogoutHandler passes null through it.
 */
package com.albenix.sleepstyle.prefs;

public interface ValueWriter<T> {
    void write(T t);
}
