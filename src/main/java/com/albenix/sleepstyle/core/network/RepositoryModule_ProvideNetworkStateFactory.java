package com.albenix.sleepstyle.core.network;

import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstyle.view.utils.ViewUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNetworkStateFactory implements Factory<ConnectivityChecker> {
    private final AppModule module;
    private final Provider<ConnectivityManager> connectivityManagerProvider;
    private final Provider<ViewUtils> viewUtilsProvider;
    private final Provider<Resources> resourcesProvider;

    public RepositoryModule_ProvideNetworkStateFactory(AppModule module, Provider<ConnectivityManager> connectivityManagerProvider,
            Provider<ViewUtils> viewUtilsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.viewUtilsProvider = viewUtilsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static RepositoryModule_ProvideNetworkStateFactory create(AppModule module, Provider<ConnectivityManager> connectivityManagerProvider,
            Provider<ViewUtils> viewUtilsProvider, Provider<Resources> resourcesProvider) {
        return new RepositoryModule_ProvideNetworkStateFactory(module, connectivityManagerProvider, viewUtilsProvider, resourcesProvider);
    }

    @Override
    public ConnectivityChecker get() {
        return Preconditions.checkNotNull(
                module.provideNetworkState(connectivityManagerProvider.get(), viewUtilsProvider.get(), resourcesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
