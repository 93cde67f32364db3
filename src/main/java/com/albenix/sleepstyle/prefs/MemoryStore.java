package com.albenix.sleepstyle.prefs;

import com.google.common.base.Optional;

/**
 * A value kept in memory only, for the life of the process; null clears it.
 */
public class MemoryStore<T> implements ValueStore<T> {
    private T value;

    @Override
    public synchronized void write(T t) {
        value = t;
    }

    @Override
    public synchronized Optional<T> read() {
        return Optional.fromNullable(value);
    }
}
