package com.albenix.sleepstyle.data.account;

import com.albenix.sleepstyle.core.storage.DataStore;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the account's DataStore over the local store.
 */
public final class AccountManager implements Factory<DataStore> {
    private final Provider<ConfigStore> configStoreProvider;
    private final Provider<ListeningExecutorService> executorProvider;

    public AccountManager(Provider<ConfigStore> configStoreProvider, Provider<ListeningExecutorService> executorProvider) {
        this.configStoreProvider = configStoreProvider;
        this.executorProvider = executorProvider;
    }

    public static AccountManager create(Provider<ConfigStore> configStoreProvider, Provider<ListeningExecutorService> executorProvider) {
        return new AccountManager(configStoreProvider, executorProvider);
    }

    @Override
    public DataStore get() {
        return new DataStore(configStoreProvider.get(), executorProvider.get());
    }
}
