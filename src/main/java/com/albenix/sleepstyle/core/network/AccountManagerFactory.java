package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.account.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the account calls from Retrofit on every get().
 */
public final class AccountManagerFactory implements Factory<AccountManager> {
    private final ComponentHolder module;
    private final Provider<Retrofit> retrofitProvider;

    public AccountManagerFactory(ComponentHolder module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static AccountManagerFactory create(ComponentHolder module, Provider<Retrofit> retrofitProvider) {
        return new AccountManagerFactory(module, retrofitProvider);
    }

    @Override
    public AccountManager get() {
        return module.accountManager(retrofitProvider.get());
    }
}
