package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import org.joda.time.LocalDate;

/**
 * Maps a day selected in one chart to the day that stands for its period.
 */
public interface DateMapper {
    LocalDate map(LocalDate date);
}
