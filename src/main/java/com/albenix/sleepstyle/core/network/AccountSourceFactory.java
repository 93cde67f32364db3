package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.account.AccountSource;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.prefs.ValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AccountSource over the token store on every get().
 */
public final class AccountSourceFactory implements Factory<AccountSource> {
    private final ComponentHolder module;
    private final Provider<ValueStore<AccountState>> tokenStoreProvider;

    public AccountSourceFactory(ComponentHolder module, Provider<ValueStore<AccountState>> tokenStoreProvider) {
        this.module = module;
        this.tokenStoreProvider = tokenStoreProvider;
    }

    public static AccountSourceFactory create(ComponentHolder module, Provider<ValueStore<AccountState>> tokenStoreProvider) {
        return new AccountSourceFactory(module, tokenStoreProvider);
    }

    @Override
    public AccountSource get() {
        return module.accountSource(tokenStoreProvider.get());
    }
}
