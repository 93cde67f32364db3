package com.albenix.sleepstyle.account;

import com.albenix.sleepstyle.prefs.MemoryStore;
import com.albenix.sleepstyle.prefs.ValueStore;

import dagger.internal.Factory;

/**
 * Builds a new in-memory store of the access token on every get(); the token lives as long as the
 * process.
 */
public final class AccountStateFactory implements Factory<ValueStore<AccountState>> {
    private static final AccountStateFactory INSTANCE = new AccountStateFactory();

    public static AccountStateFactory create() {
        return INSTANCE;
    }

    @Override
    public ValueStore<AccountState> get() {
        return new MemoryStore<>();
    }
}
