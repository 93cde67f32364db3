package com.albenix.sleepstyle.relay.summary;

import c.c.b.c.a.u;

import com.albenix.sleepstyle.data.source.RelayDataSource;

import d.b.b_2;

import f.a.a_2;

/**
 * Provider that builds a new ExecutorDailySummarySource on every get(), with nothing cached.
 */
public final class ExecutorDailySummarySourceFactory
        implements b_2<ExecutorDailySummarySource> {
    private final a_2<RelayDataSource> dataSourceProvider;

    private final a_2<u> executorProvider;

    public ExecutorDailySummarySourceFactory(
            a_2 <RelayDataSource> dataSourceProvider,
            a_2<u> executorProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.executorProvider = executorProvider;
    }

    public static ExecutorDailySummarySourceFactory create(
          a_2<RelayDataSource> dataSourceProvider,
          a_2<u> executorProvider) {
        return new ExecutorDailySummarySourceFactory(dataSourceProvider, executorProvider);
    }

    public static ExecutorDailySummarySource newInstance(
            a_2<RelayDataSource> dataSourceProvider,
            a_2<u> executorProvider) {
        // Both providers are read at construction, so the source keeps the RelayDataSource and
        // executor returned at that moment.
        return new ExecutorDailySummarySource(dataSourceProvider.get(),
                executorProvider.get());
    }

    @Override
    public ExecutorDailySummarySource get() {
        return newInstance(dataSourceProvider, executorProvider);
    }
}
