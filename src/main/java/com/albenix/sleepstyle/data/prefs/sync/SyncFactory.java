package com.albenix.sleepstyle.data.prefs.sync;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncFactory implements Factory<SyncResult> {
    private final SyncModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ListeningExecutorService> executorProvider;

    public SyncFactory(SyncModule module, Provider<Context> contextProvider, Provider<ListeningExecutorService> executorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
    }

    public static SyncFactory create(SyncModule module, Provider<Context> contextProvider, Provider<ListeningExecutorService> executorProvider) {
        return new SyncFactory(module, contextProvider, executorProvider);
    }

    @Override
    public SyncResult get() {
        return Preconditions.checkNotNull(module.provideSyncResult(contextProvider.get(), executorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
