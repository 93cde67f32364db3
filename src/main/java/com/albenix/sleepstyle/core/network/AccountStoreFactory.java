package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.prefs.ValueStore;

import dagger.internal.Factory;

/**
 * Builds a new in-memory holder of the account calls on every get().
 */
public final class AccountStoreFactory implements Factory<ValueStore<AccountManager>> {
    private final ComponentHolder module;

    public AccountStoreFactory(ComponentHolder module) {
        this.module = module;
    }

    public static AccountStoreFactory create(ComponentHolder module) {
        return new AccountStoreFactory(module);
    }

    @Override
    public ValueStore<AccountManager> get() {
        return module.accountManagerStore();
    }
}
