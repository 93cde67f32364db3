/*
 * Read side of a stored value, wrapped in a Guava Optional.
 */
package com.albenix.sleepstyle.prefs;

import com.google.common.base.Optional;

public interface OptionalReader<T> {
    Optional<T> read();
}
