package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.stories.stats.RandomTimeGenerator;
import com.albenix.sleepstyle.util.Clock;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Picks the time the demo patient puts the mask on, in the evening of the night's date.
 */
public class BedtimeGenerator {
    private final Clock clock;
    private final RandomTimeGenerator timeGenerator;

    public BedtimeGenerator(Clock clock, RandomTimeGenerator timeGenerator) {
        this.clock = clock;
        this.timeGenerator = timeGenerator;
    }

    public DateTime bedtime(LocalDate night) {
        return night.toDateTime(timeGenerator.randomTime(DemoOptions.EARLIEST_BEDTIME, DemoOptions.LATEST_BEDTIME),
                clock.zone());
    }
}
