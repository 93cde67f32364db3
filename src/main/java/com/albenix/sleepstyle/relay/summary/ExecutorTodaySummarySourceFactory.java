/*
 * Dagger Factory that creates an ExecutorTodaySummarySource from a RelayDataSource provider and a
 * ListeningExecutorService provider. get() forwards to the static newInstance, which resolves both
 * providers on every call, so each get() builds a new source.
 */
package com.albenix.sleepstyle.relay.summary;

import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.data.source.RelayDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExecutorTodaySummarySourceFactory
        implements Factory<ExecutorTodaySummarySource> {
    private final Provider<RelayDataSource> dataSourceProvider;

    private final Provider<ListeningExecutorService> executorProvider;

    public ExecutorTodaySummarySourceFactory(
            Provider<RelayDataSource> dataSourceProvider,
            Provider<ListeningExecutorService> executorProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Static alternative to the constructor, taking the same two providers.
     */
    public static ExecutorTodaySummarySourceFactory create(
          Provider<RelayDataSource> dataSourceProvider,
          Provider<ListeningExecutorService> executorProvider) {
        return new ExecutorTodaySummarySourceFactory(dataSourceProvider, executorProvider);
    }

    /**
     * Calls get() on the data source provider and then the executor provider each time, so nothing
     * is shared between the sources it builds unless the providers share it.
     */
    public static ExecutorTodaySummarySource newInstance(
            Provider<RelayDataSource> dataSourceProvider,
            Provider<ListeningExecutorService> executorProvider) {
        return new ExecutorTodaySummarySource(dataSourceProvider.get(), executorProvider.get());
    }

    @Override
    public ExecutorTodaySummarySource get() {
        return newInstance(dataSourceProvider, executorProvider);
    }
}
