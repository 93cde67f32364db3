package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.config.EnvironmentSettings;
import com.albenix.sleepstyle.network.converter.ConverterFactoryAdapter;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds a new Retrofit for the backend on every get().
 */
public final class ServiceLocatorFactory implements Factory<Retrofit> {
    private final ComponentHolder module;
    private final Provider<EnvironmentSettings> settingsProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<ConverterFactoryAdapter> convertersProvider;
    private final Provider<ValueStore<AccountManager>> accountManagerStoreProvider;
    private final Provider<ListeningExecutorService> executorProvider;

    public ServiceLocatorFactory(ComponentHolder module, Provider<EnvironmentSettings> settingsProvider,
                                 Provider<OkHttpClient> clientProvider, Provider<ConverterFactoryAdapter> convertersProvider,
                                 Provider<ValueStore<AccountManager>> accountManagerStoreProvider,
                                 Provider<ListeningExecutorService> executorProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.convertersProvider = convertersProvider;
        this.accountManagerStoreProvider = accountManagerStoreProvider;
        this.executorProvider = executorProvider;
    }

    public static ServiceLocatorFactory create(ComponentHolder module, Provider<EnvironmentSettings> settingsProvider,
                                               Provider<OkHttpClient> clientProvider,
                                               Provider<ConverterFactoryAdapter> convertersProvider,
                                               Provider<ValueStore<AccountManager>> accountManagerStoreProvider,
                                               Provider<ListeningExecutorService> executorProvider) {
        return new ServiceLocatorFactory(module, settingsProvider, clientProvider, convertersProvider, accountManagerStoreProvider,
                executorProvider);
    }

    @Override
    public Retrofit get() {
        Retrofit retrofit = module.serviceLocator(settingsProvider.get(), clientProvider.get(), convertersProvider.get(),
                executorProvider.get());
        // The account calls that the client's authenticator signs in with again.
        accountManagerStoreProvider.get().write(module.accountManager(retrofit));
        return retrofit;
    }
}
