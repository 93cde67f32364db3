package com.albenix.sleepstyle.account;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AccountConfig on every get().
 */
public final class AccountConfigFactory implements Factory<AccountConfig> {
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;

    public AccountConfigFactory(NetworkModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AccountConfigFactory create(NetworkModule module, Provider<Application> applicationProvider) {
        return new AccountConfigFactory(module, applicationProvider);
    }

    @Override
    public AccountConfig get() {
        return module.provideAccountConfig(applicationProvider.get());
    }
}
