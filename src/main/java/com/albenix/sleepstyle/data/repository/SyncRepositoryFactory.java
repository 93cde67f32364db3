package com.albenix.sleepstyle.data.repository;

import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.events.EventPoster;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncRepositoryFactory implements Factory<MetricsRepository> {
    private final ConfigModule module;
    private final Provider<ConfigStore> storeProvider;
    private final Provider<ListeningExecutorService> executorProvider;
    private final Provider<EventPoster> eventPosterProvider;

    public SyncRepositoryFactory(ConfigModule module, Provider<ConfigStore> storeProvider,
                                 Provider<ListeningExecutorService> executorProvider, Provider<EventPoster> eventPosterProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.eventPosterProvider = eventPosterProvider;
    }

    public static SyncRepositoryFactory create(ConfigModule module, Provider<ConfigStore> storeProvider,
                                               Provider<ListeningExecutorService> executorProvider, Provider<EventPoster> eventPosterProvider) {
        return new SyncRepositoryFactory(module, storeProvider, executorProvider, eventPosterProvider);
    }

    @Override
    public MetricsRepository get() {
        return Preconditions.checkNotNull(module.provideRepository(storeProvider.get(), executorProvider.get(), eventPosterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
