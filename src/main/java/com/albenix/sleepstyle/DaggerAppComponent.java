/*
 * Builds the application-wide object graph: Builder collects the modules, build() fills in
 * defaults and requires an AppModule, and the private constructor runs initialize() once.
 * initialize() creates each provider from ones assigned before it, so the order of assignments is
 * the order of dependencies, from the Application and SharedPreferences through token and
 * remote-config stores to the OkHttp client, converters and Retrofit. Every accessor returns get()
 * of a DoubleCheck-wrapped provider, so each object is created on first request and the same
 * instance comes back afterwards for the life of this component.
 */
package com.albenix.sleepstyle;

import android.app.Application;
import android.content.SharedPreferences;

import com.albenix.sleepstyle.account.AccountConfig;
import com.albenix.sleepstyle.account.AccountConfigFactory;
import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.AccountSource;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.AccountStateFactory;
import com.albenix.sleepstyle.account.DeviceModule;
import com.albenix.sleepstyle.account.DeviceRepository;
import com.albenix.sleepstyle.account.NetworkModule;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.config.EnvironmentConfig;
import com.albenix.sleepstyle.config.EnvironmentConfigFactory;
import com.albenix.sleepstyle.config.EnvironmentSettings;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.config.FirebaseRemoteConfigFactory;
import com.albenix.sleepstyle.config.FirebaseRemoteConfiguration;
import com.albenix.sleepstyle.config.FirebaseRemoteConfigurationFactory;
import com.albenix.sleepstyle.config.MaskChecker;
import com.albenix.sleepstyle.config.RemoteConfiguration;
import com.albenix.sleepstyle.config.RemoteFeatureToggles;
import com.albenix.sleepstyle.config.RemoteFeatureTogglesFactory;
import com.albenix.sleepstyle.config.RemoteMaskChecker;
import com.albenix.sleepstyle.config.RemoteMaskCheckerFactory;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.core.network.AccountManagerFactory;
import com.albenix.sleepstyle.core.network.AccountSourceFactory;
import com.albenix.sleepstyle.core.network.AccountStoreFactory;
import com.albenix.sleepstyle.core.network.ClientProvider;
import com.albenix.sleepstyle.core.network.ConverterAdapterProvider;
import com.albenix.sleepstyle.core.network.ConverterFactoryModule;
import com.albenix.sleepstyle.core.network.ConverterFactoryProvider;
import com.albenix.sleepstyle.core.network.ComponentHolder;
import com.albenix.sleepstyle.core.network.RepositoryProvider;
import com.albenix.sleepstyle.core.network.ServiceLocatorFactory;
import com.albenix.sleepstyle.core.network.converter.BaseRequestConverterProvider;
import com.albenix.sleepstyle.network.converter.CheckCodeResultConverterProvider;
import com.albenix.sleepstyle.network.converter.ConverterFactory;
import com.albenix.sleepstyle.network.converter.ConverterFactoryAdapter;
import com.albenix.sleepstyle.core.network.converter.ApiConverterFactory;
import com.albenix.sleepstyle.core.network.converter.ConverterRegistryProvider;
import com.albenix.sleepstyle.core.network.converter.ConverterSetFactory;
import com.albenix.sleepstyle.network.converter.LinkRequestBodyConverterProvider;
import com.albenix.sleepstyle.network.converter.LinkResponseConverterProvider;
import com.albenix.sleepstyle.network.converter.MetricsResponseConverterProvider;
import com.albenix.sleepstyle.network.converter.RegistrationRequestBodyConverterProvider;
import com.albenix.sleepstyle.network.converter.RegistrationResponseConverterProvider;
import com.albenix.sleepstyle.core.network.converter.SyncConverterProvider;
import com.albenix.sleepstyle.core.network.converter.TokenConverterProvider;
import com.albenix.sleepstyle.network.converter.TokenResponseConverterProvider;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.data.concurrent.ExecutorServiceFactory;
import com.albenix.sleepstyle.data.concurrent.ScheduledExecutorFactory;
import com.albenix.sleepstyle.prefs.CoreFactory;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.data.prefs.PreferencesFactory;
import com.albenix.sleepstyle.prefs.RemoteConfig;
import com.albenix.sleepstyle.data.prefs.SessionModule;
import com.albenix.sleepstyle.prefs.StoreFactory;
import com.albenix.sleepstyle.prefs.UnitFactory;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.prefs.token.TokenProvider;
import com.albenix.sleepstyle.data.prefs.token.TokenStore;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.leak.remote.LeakResponseConverterFactory;
import com.albenix.sleepstyle.injection.syncinfo.SyncInfoJsonConverterFactory;
import com.albenix.sleepstyle.injection.syncinfo.SyncInfoRepositoryFactory;
import com.albenix.sleepstyle.stories.account.changepassword.ChangePasswordRequestConverterFactory;
import com.albenix.sleepstyle.stories.account.profile.AccountRequestConverterFactory;
import com.albenix.sleepstyle.stories.account.registration.ActivationFormFactory;
import com.albenix.sleepstyle.stories.analytics.AnalyticsModule;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTrackerFactory;
import com.albenix.sleepstyle.stories.analytics.CpapInfoProviderFactory;
import com.albenix.sleepstyle.stories.mask.editor.MaskRequestBodyConverterFactory;
import com.albenix.sleepstyle.stories.stats.DemoModeFactory;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.stories.stats.StatsModule;
import com.albenix.sleepstyle.sync.lastsession.LastSessionRequestConverterFactory;
import com.albenix.smarttalk.device.SessionHolder;
import com.albenix.smarttalk.device.SessionHolderFactory;

import app.bluetooth.accessory.AccessoryConfig;
import app.bluetooth.accessory.AccessoryConfigFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Uncached factory for the SyncStart store, built from the token provider and a JSON
     * converter; it is handed out only through the DoubleCheck wrapper in eventSource, which
     * yields a single instance.
     */
    private SyncInfoRepositoryFactory eventBus;

    /**
     * The returned Builder must be given an AppModule before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each assignment reads only fields assigned above it; moving a line above one of its inputs
     * would hand its factory a field that is still null.
     */
    private void initialize(final Builder builder) {
        // The Application comes from the builder's AppModule and is cached; SharedPreferences, the
        // analytics tracker, the config store and the network account config all read it.
        this.application = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
        // One cached SharedPreferences backs the session store, token store, demo-mode
        // preferences, device module, and both getPreferences() and sharedPreferences().
        this.sharedPreferences = DoubleCheck.provider(PreferencesFactory.create(application));
        this.appConfig = DoubleCheck.provider(DataSourceFactory.create(builder.appModule));
        // Not wrapped in DoubleCheck; the field named appModule holds this token response
        // converter provider, which both the session store and the response converter registry
        // take.
        this.appModule = TokenResponseConverterProvider.create(this.appConfig);
        this.sessionModule = SessionModule.create(sharedPreferences, appModule);
        // One cached store serves sessionStoreProvider, sessionReader and rootSource, so a write
        // through one is what the others read.
        this.sessionStoreProvider = DoubleCheck.provider(sessionModule);
        this.storiesModule = CpapInfoProviderFactory.create(sessionStoreProvider);
        // Uses builder.storiesModule, which build() sets to a new AnalyticsModule when none was
        // given.
        this.storiesHandler = DoubleCheck.provider(AnalyticsTrackerFactory.create(builder.storiesModule, application, storiesModule));
        // Takes no inputs; it is read only through the FirebaseRemoteConfiguration built from it
        // below.
        this.remoteConfig = DoubleCheck.provider(FirebaseRemoteConfigFactory.create());
        // tokenStore is the uncached factory; tokenProvider wraps it so the StoreFactory, the
        // SyncStart store and syncManager() all share one TokenProvider.
        this.tokenStore = TokenStore.create(sharedPreferences);
        this.tokenProvider = DoubleCheck.provider(tokenStore);
        // This StoreFactory is not cached here; the three remote-config providers below take it
        // directly, and remoteConfigStore at the end of this method is its cached wrapper.
        this.requestModule = StoreFactory.create((Provider) tokenProvider,
                UnitFactory.getInstance());
        // Combines Firebase remote config with the value store; EnvironmentConfig, feature toggles
        // and the mask checker are all built on this one cached instance, which
        // remoteConfiguration() also returns.
        this.reminderStore = DoubleCheck.provider(FirebaseRemoteConfigurationFactory.create(remoteConfig, requestModule));
        this.sessionManager = DoubleCheck.provider(EnvironmentConfigFactory.create(reminderStore, requestModule));
        this.chartManager = DoubleCheck.provider(RemoteFeatureTogglesFactory.create((Provider) reminderStore, requestModule));
        this.syncManager = DoubleCheck.provider(RemoteMaskCheckerFactory.create((Provider) reminderStore));
        // Uses builder.storiesRouter, which build() sets to a new StatsModule when none was given.
        this.storyRepository = DoubleCheck.provider(DemoModeFactory.create(builder.storiesRouter, sharedPreferences));
        this.taskExecutor = DoubleCheck.provider(CoreFactory.create(application));
        // The field named clock holds the AccessoryConfig that jsonAdapter() returns; the Clock
        // returned by clock() lives in appConfig.
        this.clock = DoubleCheck.provider(AccessoryConfigFactory.create());
        this.accessoryFactory = DoubleCheck.provider(RepositoryFactory.create(builder.appModule));
        // Created on first get(); executorService() and cloudService() both return this instance,
        // and Retrofit below is built with it too.
        this.executorService = DoubleCheck.provider(ExecutorServiceFactory.create());
        this.scheduledExecutor = DoubleCheck.provider(ScheduledExecutorFactory.create());
        this.smartTalkClient = DoubleCheck.provider((Provider) SessionHolderFactory.getInstance());
        // Uses builder.networkModule, which build() sets to a new NetworkModule when none was
        // given.
        this.networkStore = DoubleCheck.provider(AccountConfigFactory.create(builder.networkModule, application));
        this.deviceModule = DeviceModule.create(sharedPreferences);
        // Joins the network account config with preference-backed device data; cached as
        // registrationStore, it is what registrationEventStream() returns.
        this.deviceRepository = DeviceRepository.create(networkStore, deviceModule);
        this.registrationStore = DoubleCheck.provider(deviceRepository);
        // One AccountState store is shared by the account repository, the account source and
        // maskModelStream().
        this.accountStore = DoubleCheck.provider(AccountStateFactory.create());
        // The AccountManager value store goes both to the account repository and to the Retrofit
        // builder, so both see the same instance.
        this.accountManagerStore = DoubleCheck.provider(AccountStoreFactory.create(builder.dataModule));
        this.sessionReader = (Provider) sessionStoreProvider;
        // Built from four cached providers: the account-manager store, the session reader, the
        // device repository and the account-state store.
        this.dataSource = DoubleCheck.provider(RepositoryProvider.create(builder.dataModule, accountManagerStore, sessionReader, registrationStore, accountStore));
        this.cacheSource = DoubleCheck.provider(AccountSourceFactory.create(builder.dataModule, accountStore));
        // The OkHttp client needs both account providers, so neither can move below this line.
        this.apiService = DoubleCheck.provider(ClientProvider.create(builder.dataModule, dataSource, cacheSource));
        // Set of ten request-body converters, not cached itself; only the ConverterFactory built
        // on it is.
        this.routes = ConverterSetFactory.create(BaseRequestConverterProvider.instance(), ChangePasswordRequestConverterFactory.getInstance(), AccountRequestConverterFactory.getInstance(), RegistrationRequestBodyConverterProvider.create(), LinkRequestBodyConverterProvider.create(), TokenConverterProvider.instance(), MaskRequestBodyConverterFactory.getInstance(), LastSessionRequestConverterFactory.instance(), SyncConverterProvider.instance(), ActivationFormFactory.getInstance());
        // Base converter factory from the data module; it is the first entry in the response
        // registry.
        this.dbProvider = DoubleCheck.provider(ConverterFactoryProvider.create(builder.dataModule));
        // Response registry made of the base factory, the token response converter from above, and
        // five response-specific converter providers.
        this.interceptors = ConverterRegistryProvider.create(dbProvider, appModule, RegistrationResponseConverterProvider.create(), LinkResponseConverterProvider.create(), LeakResponseConverterFactory.create(), MetricsResponseConverterProvider.create(), CheckCodeResultConverterProvider.create());
        // Request converters and the response registry are merged into one cached
        // ConverterFactory, which the adapter on the next line wraps for Retrofit.
        this.repository = DoubleCheck.provider(ConverterFactoryModule.create(builder.dataModule, routes, interceptors));
        this.useCase = DoubleCheck.provider(ConverterAdapterProvider.create(builder.dataModule, repository));
        // Retrofit is built from the environment config, the OkHttp client, the converter adapter,
        // the account-manager store and the listening executor; serviceLocator() returns it.
        this.serviceHub = DoubleCheck.provider(ServiceLocatorFactory.create(builder.dataModule, (Provider) sessionManager, apiService, useCase, accountManagerStore, (Provider) executorService));
        this.eventBus = SyncInfoRepositoryFactory.create((Provider) tokenProvider, SyncInfoJsonConverterFactory.getInstance());
        // profileRecordRepository and profileRecordStore both return this one cached instance.
        this.eventSource = (Provider) DoubleCheck.provider(this.eventBus);
        this.rootSource = (Provider) sessionStoreProvider;
        // The AccountManager returned by remoteConfigSource() is built on Retrofit, so the first
        // request for it also builds the client and converter chain.
        this.sessionStore = DoubleCheck.provider(AccountManagerFactory.create(builder.dataModule, serviceHub));
        this.remoteConfigStore = (Provider) DoubleCheck.provider(requestModule);
    }

    @Override
    public ValueWriter<SessionBundle> sessionRecordStore() {
        return rootSource.get();
    }

    @Override
    public AccountRepository accountRepository() {
        return dataSource.get();
    }

    @Override
    public FeatureToggles featureToggles() {
        return chartManager.get();
    }

    @Override
    public OptionalReader<SyncStart> profileRecordRepository() {
        return eventSource.get();
    }

    @Override
    public com.google.common.util.concurrent.ListeningExecutorService executorService() {
        return executorService.get();
    }

    /**
     * The first call builds Retrofit, the OkHttp client and all converters unless serviceLocator()
     * has already done so.
     */
    @Override
    public AccountManager remoteConfigSource() {
        return sessionStore.get();
    }

    @Override
    public DemoModePreferences demoModePreferences() {
        return storyRepository.get();
    }

    /**
     * The same Retrofit instance the AccountManager from remoteConfigSource() is built on.
     */
    @Override
    public retrofit2.Retrofit serviceLocator() {
        return serviceHub.get();
    }

    @Override
    public ValueWriter<SyncStart> profileRecordStore() {
        return eventSource.get();
    }

    @Override
    public ConfigStore configStore() {
        return taskExecutor.get();
    }

    @Override
    public AccessoryConfig jsonAdapter() {
        return clock.get();
    }

    @Override
    public EnvironmentSettings environmentSettings() {
        return sessionManager.get();
    }

    /**
     * The same TokenProvider that the value-store factory and the SyncStart store read tokens
     * from.
     */
    @Override
    public TokenProvider syncManager() {
        return tokenProvider.get();
    }

    @Override
    public SessionHolder sessionHolder() {
        return smartTalkClient.get();
    }

    @Override
    public ScheduledExecutorService scheduledExecutorService() {
        return scheduledExecutor.get();
    }

    @Override
    public EventPoster eventPoster() {
        return accessoryFactory.get();
    }

    @Override
    public OptionalReader<SessionBundle> sessionRecordRepository() {
        return sessionReader.get();
    }

    @Override
    public com.google.common.util.concurrent.ListeningExecutorService cloudService() {
        // This returns the same cached executorService instance as executorService().
        return executorService.get();
    }

    @Override
    public ValueStore<RegistrationEvent> registrationEventStream() {
        return registrationStore.get();
    }

    @Override
    public RemoteConfiguration remoteConfiguration() {
        // The instance that environmentSettings(), featureToggles() and maskChecker() are each
        // built on.
        return reminderStore.get();
    }

    @Override
    public MaskChecker maskChecker() {
        return syncManager.get();
    }

    @Override
    public AnalyticsTracker analyticsTracker() {
        return storiesHandler.get();
    }

    /**
     * The same AccountState store the account repository and account source were built with.
     */
    @Override
    public ValueStore<AccountState> maskModelStream() {
        return accountStore.get();
    }

    @Override
    public SharedPreferences getPreferences() {
        return sharedPreferences.get();
    }

    @Override
    public SharedPreferences sharedPreferences() {
        return sharedPreferences.get();
    }

    @Override
    public Clock clock() {
        return appConfig.get();
    }

    /**
     * Private, so a component comes only from Builder.build(), which has filled every module
     * before initialize() reads them.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Of the five modules only appModule can be supplied by a caller; build() creates the other
     * four.
     */
    public static final class Builder {
        private ComponentHolder dataModule;
        private AppModule appModule;
        private StatsModule storiesRouter;
        private NetworkModule networkModule;
        private AnalyticsModule storiesModule;

        private Builder() {
        }

        /**
         * appModule is the one required module: for example, builder().build() with no appModule
         * call throws IllegalStateException with AppModule's canonical name followed by " must be
         * set". Any other null module gets a fresh default instance.
         */
        public AppComponent build() {
            if (storiesModule == null) {
                this.storiesModule = new AnalyticsModule();
            }
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName()
                        + " must be set");
            }
            if (storiesRouter == null) {
                this.storiesRouter = new StatsModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (dataModule == null) {
                this.dataModule = new ComponentHolder();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Dagger's checkNotNull throws NullPointerException here at once rather than at build(); a
         * second call replaces the earlier module.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    private Provider<ValueStore<RegistrationEvent>> registrationStore;

    private Provider<ValueStore<AccountState>> accountStore;

    private Provider<ValueStore<AccountManager>> accountManagerStore;

    private Provider<OptionalReader<SessionBundle>> sessionReader;

    private Provider<AccountRepository> dataSource;

    private Provider<AccountSource> cacheSource;

    private Provider<okhttp3.OkHttpClient> apiService;

    private ConverterSetFactory routes;

    private Provider<ApiConverterFactory> dbProvider;

    /**
     * Uncached registry of response converters, combined with routes into the cached
     * ConverterFactory.
     */
    private ConverterRegistryProvider interceptors;

    private Provider<ConverterFactory> repository;

    private Provider<ConverterFactoryAdapter> useCase;

    private Provider<retrofit2.Retrofit> serviceHub;

    private Provider<ValueStore<SyncStart>> eventSource;

    private Provider<ValueWriter<SessionBundle>> rootSource;

    private Provider<AccountManager> sessionStore;

    private Provider<ValueStore<RemoteConfig>> remoteConfigStore;

    private Provider<Application> application;

    private Provider<SharedPreferences> sharedPreferences;

    private Provider<Clock> appConfig;

    /**
     * Holds the token response converter provider, unrelated to Builder.appModule.
     */
    private TokenResponseConverterProvider appModule;

    private SessionModule sessionModule;

    private Provider<ValueStore<SessionBundle>> sessionStoreProvider;

    private CpapInfoProviderFactory storiesModule;

    private Provider<AnalyticsTracker> storiesHandler;

    private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfig;

    private TokenStore tokenStore;

    private Provider<TokenProvider> tokenProvider;

    /**
     * Uncached factory for the RemoteConfig value store, passed directly to three remote-config
     * providers.
     */
    private StoreFactory requestModule;

    private Provider<FirebaseRemoteConfiguration> reminderStore;

    private Provider<EnvironmentConfig> sessionManager;

    private Provider<RemoteFeatureToggles> chartManager;

    /**
     * Holds the RemoteMaskChecker that maskChecker() returns; syncManager() returns tokenProvider
     * instead.
     */
    private Provider<RemoteMaskChecker> syncManager;

    private Provider<DemoModePreferences> storyRepository;

    private Provider<ConfigStore> taskExecutor;

    private Provider<AccessoryConfig> clock;

    private Provider<EventPoster> accessoryFactory;

    private Provider<com.google.common.util.concurrent.ListeningExecutorService> executorService;

    private Provider<ScheduledExecutorService> scheduledExecutor;

    private Provider<SessionHolder> smartTalkClient;

    private Provider<AccountConfig> networkStore;

    private DeviceModule deviceModule;

    private DeviceRepository deviceRepository;
}
