package com.albenix.sleepstyle.stories.therapy.sleep;

import org.joda.time.LocalDate;

/**
 * The first day of the therapy history the sleep chart starts from.
 */
public interface DateSupplier {
    LocalDate get();
}
