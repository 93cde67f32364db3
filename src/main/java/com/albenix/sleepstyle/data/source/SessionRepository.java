package com.albenix.sleepstyle.data.source;

import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.data.store.LocalSleepData;
import com.albenix.sleepstyle.util.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the local store of daily metrics as a RelayDataSource.
 */
public final class SessionRepository implements Factory<RelayDataSource> {
    private final Provider<ConfigStore> configStoreProvider;
    private final Provider<Clock> clockProvider;

    public SessionRepository(Provider<ConfigStore> configStoreProvider, Provider<Clock> clockProvider) {
        this.configStoreProvider = configStoreProvider;
        this.clockProvider = clockProvider;
    }

    public static SessionRepository create(Provider<ConfigStore> configStoreProvider, Provider<Clock> clockProvider) {
        return new SessionRepository(configStoreProvider, clockProvider);
    }

    @Override
    public RelayDataSource get() {
        return new LocalSleepData(new DailyMetricStore(configStoreProvider.get()), clockProvider.get());
    }
}
