package com.albenix.sleepstyle.core.network;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityModule_ProvideConnectivityFactory implements Factory<ConnectivityManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ConnectivityModule_ProvideConnectivityFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConnectivityModule_ProvideConnectivityFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ConnectivityModule_ProvideConnectivityFactory(module, contextProvider);
    }

    @Override
    public ConnectivityManager get() {
        return Preconditions.checkNotNull(module.provideConnectivityManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
