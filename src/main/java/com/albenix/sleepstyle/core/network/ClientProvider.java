package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.AccountSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a new OkHttpClient on every get().
 */
public final class ClientProvider implements Factory<OkHttpClient> {
    private final ComponentHolder module;
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<AccountSource> accountSourceProvider;

    public ClientProvider(ComponentHolder module, Provider<AccountRepository> accountRepositoryProvider,
                          Provider<AccountSource> accountSourceProvider) {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.accountSourceProvider = accountSourceProvider;
    }

    public static ClientProvider create(ComponentHolder module, Provider<AccountRepository> accountRepositoryProvider,
                                        Provider<AccountSource> accountSourceProvider) {
        return new ClientProvider(module, accountRepositoryProvider, accountSourceProvider);
    }

    @Override
    public OkHttpClient get() {
        return module.client(accountRepositoryProvider.get(), accountSourceProvider.get());
    }
}
