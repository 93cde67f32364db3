/*
 * Dagger Factory that creates an ExecutorDailySummarySource from a RelayDataSource provider and a
 * ListeningExecutorService provider. get() forwards to the static newInstance, which resolves both
 * providers on every call, so each get() builds a new source instead of reusing one.
 */
package com.albenix.sleepstyle.relay.summary;

import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.data.source.RelayDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExecutorDailySummarySourceFactory
        implements Factory<ExecutorDailySummarySource> {
    private final Provider<RelayDataSource> dataSourceProvider;

    private final Provider<ListeningExecutorService> executorProvider;

    public ExecutorDailySummarySourceFactory(
            Provider <RelayDataSource> dataSourceProvider,
            Provider<ListeningExecutorService> executorProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Static alternative to the constructor, taking the same two providers.
     */
    public static ExecutorDailySummarySourceFactory create(
          Provider<RelayDataSource> dataSourceProvider,
          Provider<ListeningExecutorService> executorProvider) {
        return new ExecutorDailySummarySourceFactory(dataSourceProvider, executorProvider);
    }

    /**
     * Takes providers rather than values and calls get() on each, data source first, so the
     * instances passed on are whatever the providers supply at that moment.
     */
    public static ExecutorDailySummarySource newInstance(
            Provider<RelayDataSource> dataSourceProvider,
            Provider<ListeningExecutorService> executorProvider) {
        return new ExecutorDailySummarySource(dataSourceProvider.get(),
                executorProvider.get());
    }

    @Override
    public ExecutorDailySummarySource get() {
        return newInstance(dataSourceProvider, executorProvider);
    }
}
