package com.albenix.sleepstyle.data.source;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.google.common.base.Optional;

import org.joda.time.LocalDate;

/**
 * Reads single days and the average usage from the local store of daily metrics.
 */
public interface RelayDataSource {
    /** The latest stored day up to the current sleep day. */
    Optional<DailyMetric> loadToday();

    Optional<DailyMetric> loadDaily(LocalDate day);

    /** Average hours of therapy over the stored days. */
    Float getScore();
}
