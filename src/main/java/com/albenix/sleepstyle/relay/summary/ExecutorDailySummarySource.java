/*
 * Implements DailySummarySource by submitting RelayDataSource.loadDaily to a
 * ListeningExecutorService and returning that task's future. The future completes with the data
 * source's Optional, or it fails with whatever loadDaily throws.
 */
package com.albenix.sleepstyle.relay.summary;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.source.RelayDataSource;
import com.google.common.base.Optional;

import java.util.concurrent.Callable;

import org.joda.time.LocalDate;

public class ExecutorDailySummarySource implements DailySummarySource {
    private final RelayDataSource dataSource;
    private final ListeningExecutorService executor;

    public ExecutorDailySummarySource(RelayDataSource dataSource, ListeningExecutorService executor) {
        this.dataSource = dataSource;
        this.executor = executor;
    }

    /**
     * day is final so the anonymous Callable can capture it. The load runs whenever the executor
     * schedules the task, and each call submits a new task.
     */
    @Override public ListenableFuture<Optional<DailyMetric>> fetchDaily(final LocalDate day) {
        return executor.submit(new Callable<Optional<DailyMetric>>() {
            @Override
            public Optional<DailyMetric> call() throws Exception {
                return dataSource.loadDaily(day);
            }
        });
    }
}
