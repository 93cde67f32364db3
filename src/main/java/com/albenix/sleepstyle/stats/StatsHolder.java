package com.albenix.sleepstyle.stats;

/**
 * The name the calculators' wiring gives a TotalsSupplier.
 */
public interface StatsHolder<T> extends TotalsSupplier<T> {
}
