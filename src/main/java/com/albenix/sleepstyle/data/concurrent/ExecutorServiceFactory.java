package com.albenix.sleepstyle.data.concurrent;

import com.albenix.sleepstyle.util.ListeningExecutors;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;

import java.util.concurrent.Executors;

/**
 * The app's background executor: a cached thread pool. Each get() makes a new pool.
 */
public final class ExecutorServiceFactory implements Factory<ListeningExecutorService> {
    private static final ExecutorServiceFactory INSTANCE = new ExecutorServiceFactory();

    public static ExecutorServiceFactory create() {
        return INSTANCE;
    }

    @Override
    public ListeningExecutorService get() {
        return ListeningExecutors.toListeningExecutor(Executors.newCachedThreadPool());
    }
}
