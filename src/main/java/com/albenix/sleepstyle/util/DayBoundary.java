/*
 * Maps instants to sleep days through DayCutoffs, taking both the time and the zone from the
 * injected Clock.
 */
package com.albenix.sleepstyle.util;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class DayBoundary {
    private final Clock clock;

    public DayBoundary(Clock clock) {
        this.clock = clock;
    }

    public LocalDate currentSleepDay() {
        return sleepDayOf(clock.now());
    }

    public LocalDate sleepDayOf(DateTime dateTime) {
        return DayCutoffs.sleepDateOf(dateTime, clock.zone());
    }
}
