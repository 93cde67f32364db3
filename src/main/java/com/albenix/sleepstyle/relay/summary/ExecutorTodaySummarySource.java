package com.albenix.sleepstyle.relay.summary;

import c.c.b.c.a.s;
import c.c.b.c.a.u;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.source.RelayDataSource;
import com.google.common.base.g_2;

import java.util.concurrent.Callable;

/**
 * fetchToday never calls dataSource itself. The read happens only when the submitted Callable
 * runs.
 */
public class ExecutorTodaySummarySource implements TodaySummarySource {
    private final RelayDataSource dataSource;
    private final u executor;

    public ExecutorTodaySummarySource(RelayDataSource dataSource, u executor) {
        this.dataSource = dataSource;
        this.executor = executor;
    }

    @Override public s<g_2<DailyMetric>> fetchToday() {
        return executor.submit(new Callable<g_2<DailyMetric>>() {
            @Override
            public g_2<DailyMetric> call() throws Exception {
                // Any exception from loadToday leaves call() unchanged.
                return dataSource.loadToday();
            }
        });
    }
}
