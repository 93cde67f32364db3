/*
 * Returns a date by asking DateSupplierProvider for its current DateSupplier on every get, so a
 * change in that supplier applies to the next call.
 */
package com.albenix.sleepstyle.stories.stats;

import org.joda.time.LocalDate;

import com.albenix.sleepstyle.stories.therapy.sleep.DateSupplier;

/**
 * Delegates to the date supplier given by {@link DateSupplierProvider}.
 */
public class TodayDateProvider
    implements DateSupplier {
  DateSupplierProvider todayProvider;

  public TodayDateProvider(DateSupplierProvider todayProvider) {
    this.todayProvider = todayProvider;
  }

  @Override public LocalDate get() {
    return todayProvider.get().get();
  }
}
