package com.albenix.sleepstyle.stats;

/**
 * Hands out a fresh accumulator on every get, so no sums carry over between calculations.
 */
public interface TotalsSupplier<T> {
    T get();
}
