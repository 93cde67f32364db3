/*
 * Implements TodaySummarySource by submitting RelayDataSource.loadToday to a
 * ListeningExecutorService and returning that task's future. No date is passed, so the data source
 * alone decides which day is meant.
 */
package com.albenix.sleepstyle.relay.summary;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.source.RelayDataSource;
import com.google.common.base.Optional;

import java.util.concurrent.Callable;

public class ExecutorTodaySummarySource implements TodaySummarySource {
    private final RelayDataSource dataSource;
    private final ListeningExecutorService executor;

    public ExecutorTodaySummarySource(RelayDataSource dataSource, ListeningExecutorService executor) {
        this.dataSource = dataSource;
        this.executor = executor;
    }

    /**
     * Each call submits a fresh task. Anything loadToday throws surfaces as a failed future rather
     * than being thrown here.
     */
    @Override public ListenableFuture<Optional<DailyMetric>> fetchToday() {
        return executor.submit(new Callable<Optional<DailyMetric>>() {
            @Override
            public Optional<DailyMetric> call() throws Exception {
                return dataSource.loadToday();
            }
        });
    }
}
