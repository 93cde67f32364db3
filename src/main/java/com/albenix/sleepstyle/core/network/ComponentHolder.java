package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.AccountSource;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.config.EnvironmentSettings;
import com.albenix.sleepstyle.core.network.converter.ApiConverterFactory;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.network.converter.ApiConverterProviders;
import com.albenix.sleepstyle.network.converter.ConverterFactory;
import com.albenix.sleepstyle.network.converter.ConverterFactoryAdapter;
import com.albenix.sleepstyle.network.converter.ResponseConverterProviders;
import com.albenix.sleepstyle.network.converter.TypeDispatchingConverterFactory;
import com.albenix.sleepstyle.prefs.MemoryStore;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.google.common.util.concurrent.ListeningExecutorService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.guava.GuavaCallAdapterFactory;

/**
 * The app's network module (the app graph's data module): the HTTP client, the converters and
 * Retrofit for the backend whose base URI EnvironmentSettings gives.
 */
public class ComponentHolder {

    ValueStore<AccountManager> accountManagerStore() {
        return new MemoryStore<>();
    }

    AccountRepository accountRepository(ValueStore<AccountManager> accountManagerStore,
                                        OptionalReader<SessionBundle> sessionReader,
                                        ValueStore<RegistrationEvent> credentialStore,
                                        ValueStore<AccountState> tokenStore) {
        return new AccountRepository(accountManagerStore, sessionReader, credentialStore, tokenStore);
    }

    AccountSource accountSource(ValueStore<AccountState> tokenStore) {
        return new AccountSource(tokenStore);
    }

    OkHttpClient client(AccountRepository accountRepository, AccountSource accountSource) {
        return new OkHttpClient.Builder().addInterceptor(accountSource).authenticator(accountRepository).build();
    }

    ApiConverterFactory converterFactory() {
        return new ApiConverterFactory();
    }

    ConverterFactory converterFactory(ApiConverterProviders requestConverters,
                                      ResponseConverterProviders responseConverters) {
        return new TypeDispatchingConverterFactory(requestConverters, responseConverters);
    }

    ConverterFactoryAdapter converterAdapter(ConverterFactory factory) {
        return new ConverterFactoryAdapter(factory);
    }

    /**
     * The base URI is read once, when Retrofit is built: remote config {@code api_base_uri}, which
     * must end with "/".
     */
    Retrofit serviceLocator(EnvironmentSettings settings, OkHttpClient client, ConverterFactoryAdapter converters,
                            ListeningExecutorService executor) {
        return new Retrofit.Builder()
                .baseUrl(settings.getApiBaseUri())
                .client(client)
                .addConverterFactory(converters)
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .callbackExecutor(executor)
                .build();
    }

    AccountManager accountManager(Retrofit retrofit) {
        return retrofit.create(AccountManager.class);
    }
}
