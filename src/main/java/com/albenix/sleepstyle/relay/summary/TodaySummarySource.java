/*
 * Contract for fetching today's DailyMetric asynchronously, as a future of an Optional.
 */
package com.albenix.sleepstyle.relay.summary;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.google.common.base.Optional;

public interface TodaySummarySource {
    ListenableFuture<Optional<DailyMetric>> fetchToday();
}
