/*
 * Contract for fetching the DailyMetric of a given LocalDate asynchronously, as a future of an
 * Optional.
 */
package com.albenix.sleepstyle.relay.summary;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.google.common.base.Optional;

import org.joda.time.LocalDate;

public interface DailySummarySource {
    ListenableFuture<Optional<DailyMetric>> fetchDaily(LocalDate day);
}
