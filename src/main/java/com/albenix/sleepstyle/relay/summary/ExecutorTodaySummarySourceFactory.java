package com.albenix.sleepstyle.relay.summary;

import c.c.b.c.a.u;

import com.albenix.sleepstyle.data.source.RelayDataSource;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider that builds a new ExecutorTodaySummarySource on every get(), with nothing cached.
 */
public final class ExecutorTodaySummarySourceFactory
        implements b_2<ExecutorTodaySummarySource> {
    private final a_2<RelayDataSource> dataSourceProvider;

    private final a_2<u> executorProvider;

    public ExecutorTodaySummarySourceFactory(
            a_2<RelayDataSource> dataSourceProvider,
            a_2<u> executorProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.executorProvider = executorProvider;
    }

    public static ExecutorTodaySummarySourceFactory create(
          a_2<RelayDataSource> dataSourceProvider,
          a_2<u> executorProvider) {
        return new ExecutorTodaySummarySourceFactory(dataSourceProvider, executorProvider);
    }

    public static ExecutorTodaySummarySource newInstance(
            a_2<RelayDataSource> dataSourceProvider,
            a_2<u> executorProvider) {
        // Both providers are read at construction, so the source keeps the RelayDataSource and
        // executor returned at that moment.
        return new ExecutorTodaySummarySource(dataSourceProvider.get(), executorProvider.get());
    }

    @Override
    public ExecutorTodaySummarySource get() {
        return newInstance(dataSourceProvider, executorProvider);
    }
}
