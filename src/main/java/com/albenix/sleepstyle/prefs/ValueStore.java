/*
 * Combines OptionalReader and ValueWriter for a single value type.
 */
package com.albenix.sleepstyle.prefs;

import com.google.common.base.Optional;

public interface ValueStore<T> extends OptionalReader<T>, ValueWriter<T> {
    @Override
    void write(T t);

    @Override
    Optional<T> read();
}
