package com.albenix.sleepstyle.stories.stats.demo;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.stories.stats.SeededRandom;

import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.LocalDate;

/**
 * Generates the demo patient's nights for a range of days. The random sequence restarts from its
 * seed each time, so the same range always gives the same nights.
 */
public class DemoHistory {
    private final DemoNightBuilder nights;
    private final SeededRandom random;

    public DemoHistory(DemoNightBuilder nights, SeededRandom random) {
        this.nights = nights;
        this.random = random;
    }

    /** One entry per day from start to end, both included; skipped nights have no therapy. */
    public synchronized SortedMap<LocalDate, DailyMetric> generate(LocalDate start, LocalDate end) {
        random.reset();
        SortedMap<LocalDate, DailyMetric> days = new TreeMap<>();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            if (random.nextDoubleInRange(0, 1) < DemoOptions.SKIP_CHANCE) {
                days.put(day, new AuxiliarySample(day));
            } else {
                days.put(day, nights.build(day));
            }
        }
        return days;
    }
}
