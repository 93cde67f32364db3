/*
 * Wires and injects the dependencies of AccountFragment. The Builder collects the AppComponent and
 * fills in default modules, and the constructor runs initialize, which assembles the providers.
 * injectFragment then pulls values from the AppComponent and from those providers and assigns them
 * through AccountFragmentFieldSetter. Values behind DoubleCheck providers are made once per
 * component instance. AccountFragment builds a new component on each onActivityCreated, so those
 * instances are never shared between fragments.
 */
package com.albenix.sleepstyle.stories.account.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.RepositoryModule_ProvideNetworkStateFactory;
import com.albenix.sleepstyle.core.network.ConnectivityModule_ProvideConnectivityFactory;
import com.albenix.sleepstyle.core.network.AppModule;
import com.albenix.sleepstyle.core.network.DataSourceModule;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.core.network.FilterModule;
import com.albenix.sleepstyle.prefs.AccessoryAddressWriter;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.ErrorMessagesProvider;
import com.albenix.sleepstyle.data.sync.MessageResolver;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;
import com.albenix.sleepstyle.ui.dialog.ErrorDialogFactory;
import com.albenix.sleepstyle.view.utils.ViewUtils;

/**
 * Injects the fields required by the {@link AccountFragment}.
 */
public final class AccountComponent implements FragmentInjector {

    /**
     * Source of the app-wide objects; every accessor result used here is null-checked before use.
     */
    private AppComponent appComponent;

    /**
     * Fetches the Retrofit client from the AppComponent on every get; it feeds userApiProvider.
     */
    private ApiClientProvider apiClientProvider;

    /**
     * The DoubleCheck wrapper makes the UserApi on first get and returns that same instance
     * afterwards.
     */
    private javax.inject.Provider<UserApi> userApiProvider;

    private ContextProvider contextProvider;

    /**
     * Cached per component; built from contextProvider.
     */
    private javax.inject.Provider<ConnectivityManager> connectivityManagerProvider;

    private ViewUtils viewUtils;

    private ResourcesProvider resourcesProvider;

    /**
     * Cached ConnectivityChecker, built from the connectivity manager, viewUtils and resources.
     */
    private javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

    /**
     * Cached MessageResolver, shared by every ErrorDialogFactory this component creates.
     */
    private javax.inject.Provider<MessageResolver> errorMessagesProvider;

    public static AccountComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Creates a new writer on every call over the app SharedPreferences. Dagger's checkNotNull
     * throws NullPointerException with the given message if the AppComponent returns null.
     */
    private AccessoryAddressWriter accessoryAddressWriter() {
        SharedPreferences preferences = appComponent.sharedPreferences();
        dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        return new AccessoryAddressWriter(preferences);
    }

    /**
     * Reads the context from the AppComponent on every call.
     */
    private AlertDialogBuilderProvider alertDialogBuilderProvider() {
        Context context = appComponent.context();
        dagger.internal.Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return new AlertDialogBuilderProvider(context);
    }

    /**
     * Creates a new factory per call, while the message resolver behind it stays the cached one.
     */
    private ErrorDialogFactory errorDialogFactory() {
        return new ErrorDialogFactory(alertDialogBuilderProvider(), errorMessagesProvider.get());
    }

    /**
     * Chain: ErrorHandler, then ErrorDialogFactory, then AlertDialogBuilderProvider(context) plus
     * the cached resolver. Each injection gets a fresh handler.
     */
    private ErrorHandler errorHandler() {
        return new ErrorHandler(errorDialogFactory());
    }

    /**
     * Order matters: each provider is built from ones assigned above it. contextProvider comes
     * before connectivityManagerProvider and viewUtils, and resourcesProvider comes before the
     * checker and the resolver. Values behind DoubleCheck are made on their first get, not here.
     */
    private void initialize(Builder builder) {
        appComponent = builder.appComponent;
        apiClientProvider = new ApiClientProvider(builder.appComponent);
        userApiProvider = dagger.internal.DoubleCheck.provider(UserApiFactory.create(builder.accountModule, apiClientProvider));
        contextProvider = new ContextProvider(builder.appComponent);
        connectivityManagerProvider = dagger.internal.DoubleCheck.provider(ConnectivityModule_ProvideConnectivityFactory.create(builder.connectivityModule, contextProvider));
        viewUtils = ViewUtils.create(contextProvider);
        resourcesProvider = new ResourcesProvider(builder.appComponent);
        connectivityCheckerProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideNetworkStateFactory.create(builder.connectivityModule, connectivityManagerProvider, viewUtils, resourcesProvider));
        errorMessagesProvider = dagger.internal.DoubleCheck.provider(DataSourceModule.provideMessageResolver(builder.dataSourceModule, resourcesProvider, ErrorMessagesProvider.getInstance()));
    }

    /**
     * If any AppComponent accessor returns null, a NullPointerException stops injection partway,
     * and the fields assigned earlier stay set. accessoryAddressWriter and errorHandler are new on
     * each call, while the UserApi and ConnectivityChecker come from the cached providers.
     */
    private AccountFragment injectAccountFragment(AccountFragment fragment) {
        AccountManager loginPresenter = appComponent.loginPresenter();
        dagger.internal.Preconditions.checkNotNull(loginPresenter, "Cannot return null from a non-@Nullable component method");
        AccountFragmentFieldSetter.setLoginModule(fragment, loginPresenter);
        // setLoginModule takes the AccountManager and setLoginPresenter takes the UserApi,
        // matching the parameter types, not the names.
        AccountFragmentFieldSetter.setLoginPresenter(fragment, userApiProvider.get());
        ValueWriter<SessionBundle> sessionWriter = appComponent.sessionWriter();
        dagger.internal.Preconditions.checkNotNull(sessionWriter, "Cannot return null from a non-@Nullable component method");
        AccountFragmentFieldSetter.setAccountSession(fragment, sessionWriter);
        ValueStore<RegistrationEvent> registrationEventStore = appComponent.registrationEventStore();
        dagger.internal.Preconditions.checkNotNull(registrationEventStore, "Cannot return null from a non-@Nullable component method");
        AccountFragmentFieldSetter.setOnLoginSuccess(fragment, registrationEventStore);
        ValueStore<AccountState> loginResponseStore = appComponent.loginResponseStore();
        dagger.internal.Preconditions.checkNotNull(loginResponseStore, "Cannot return null from a non-@Nullable component method");
        AccountFragmentFieldSetter.setLoginResponse(fragment, loginResponseStore);
        AccountFragmentFieldSetter.setErrorLogger(fragment, connectivityCheckerProvider.get());
        AccountFragmentFieldSetter.setErrorReporter(fragment, errorHandler());
        SharedPreferences preferences = appComponent.sharedPreferences();
        dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        AccountFragmentFieldSetter.setSharedPreferences(fragment, preferences);
        AccountFragmentFieldSetter.setPreferenceStore(fragment, accessoryAddressWriter());
        AnalyticsTracker analyticsTracker = appComponent.analyticsTracker();
        dagger.internal.Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        AccountFragmentFieldSetter.setAnalytics(fragment, analyticsTracker);
        return fragment;
    }

    @Override
    public void injectFragment(AccountFragment fragment) {
        injectAccountFragment(fragment);
    }

    /**
     * Private; only Builder.build calls it.
     */
    private AccountComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Fetches Resources on every get without caching; the DoubleCheck providers that use it cache
     * their own results.
     */
    private static class ResourcesProvider implements javax.inject.Provider<Resources> {

        private final AppComponent appComponent;

        ResourcesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Resources get() {
            Resources resources = appComponent.resources();
            dagger.internal.Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
            return resources;
        }
    }

    /**
     * Fetches the Context on every get without caching.
     */
    private static class ContextProvider implements javax.inject.Provider<Context> {

        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            Context context = appComponent.context();
            dagger.internal.Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }

    /**
     * Supplies the Retrofit client from which UserApiFactory builds the UserApi.
     */
    private static class ApiClientProvider implements javax.inject.Provider<retrofit2.Retrofit> {

        private final AppComponent appComponent;

        ApiClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public retrofit2.Retrofit get() {
            retrofit2.Retrofit client = appComponent.apiClient();
            dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable component method");
            return client;
        }
    }

    /**
     * Only appComponent can be set, so the three modules are always the defaults created in build.
     */
    public static final class Builder {

        private AccountModule accountModule;

        private AppModule connectivityModule;

        private FilterModule dataSourceModule;

        private AppComponent appComponent;

        /**
         * Fills in any missing module, then requires appComponent; without it this throws
         * IllegalStateException naming AppComponent's canonical name.
         */
        public FragmentInjector build() {
            if (accountModule == null) {
                accountModule = new AccountModule();
            }
            if (connectivityModule == null) {
                connectivityModule = new AppModule();
            }
            if (dataSourceModule == null) {
                dataSourceModule = new FilterModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AccountComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException and returns this for chaining.
         */
        public Builder appComponent(AppComponent appComponent) {
            dagger.internal.Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Private; instances come from AccountComponent.builder().
         */
        private Builder() {}
    }
}
