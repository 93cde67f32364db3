/*
 * Assembles the dependencies of SignInSyncService. A Builder requires an AppComponent and defaults
 * any module left unset; the private constructor then runs initialize once to build the provider
 * chains in dependency order, and injectMembers hands the resulting objects to the service through
 * SignInSyncServiceMembersInjector setters. App-wide objects such as the clock, executor, context
 * and preferences come from the AppComponent through small Provider adapters that reject null.
 * Providers wrapped by DoubleCheck.provider keep their first result, so those objects are shared
 * by every injection from this component, while the create helpers build fresh objects on each
 * injection.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.core.network.AppModule;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ConnectivityModule_ProvideConnectivityFactory;
import com.albenix.sleepstyle.core.network.RepositoryModule_ProvideNetworkStateFactory;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayBoundary;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.prefs.DetailedRelayWriterFactory;
import com.albenix.sleepstyle.prefs.SummaryRelayWriterFactory;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.source.SessionRepository;
import com.albenix.sleepstyle.data.repository.ConfigModule;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.data.repository.MetricsRepository;
import com.albenix.sleepstyle.data.source.SyncProvider;
import com.albenix.sleepstyle.data.repository.SyncRepositoryFactory;
import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.relay.DownloaderFactory;
import com.albenix.sleepstyle.relay.RelayModule;
import com.albenix.sleepstyle.relay.summary.ExecutorTodaySummarySourceFactory;
import com.albenix.sleepstyle.relay.summary.TodaySummarySource;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.view.utils.ViewUtils;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class SignInSyncComponent implements SignInSyncInjector {
  /**
   * Source of app-wide objects; every adapter below and each create helper reads from it.
   */
  private AppComponent appComponent;

  private LoaderProvider loaderProvider;

  /**
   * SessionRepository built from the config store and a SyncProvider; it feeds the today-summary
   * source.
   */
  private SessionRepository apiModule;

  private ExecutorProvider executorProvider;

  private ExecutorTodaySummarySourceFactory todaySummarySourceFactoryProvider;

  /**
   * Cached TodaySummarySource, passed to the service through setRepository.
   */
  private javax.inject.Provider<TodaySummarySource> todaySummarySourceProvider;

  private ContextProvider contextProvider;

  private javax.inject.Provider<ConnectivityManager> connectivityManagerProvider;

  private ViewUtils viewUtils;

  private ResourcesProvider resourcesProvider;

  /**
   * Cached checker built from the connectivity manager, view utils and resources.
   */
  private javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  private ApiProvider apiProvider;

  private SettingsProvider settingsProvider;

  /**
   * Cached fetcher built from the relay module, Retrofit and the clock; the download function
   * wraps it.
   */
  private javax.inject.Provider<MetricsFetcher> metricsFetcherProvider;

  private DownloadFunctionFactory downloadFunctionFactory;

  /**
   * Cached first pipeline step, turning a DownloadRequest into a MetricsResponse through the
   * fetcher.
   */
  private javax.inject.Provider<AsyncFunction<DownloadRequest, MetricsResponse>>
      downloadFunctionProvider;

  private RepositoryProvider repositoryProvider;

  /**
   * Cached repository built from the config module, config store, executor and event poster.
   */
  private javax.inject.Provider<MetricsRepository> metricsRepositoryProvider;

  private MetricsApiFunctionFactory metricsApiFunctionFactory;

  /**
   * Cached repository step of the pipeline, built around metricsRepositoryProvider.
   */
  private javax.inject.Provider<AsyncFunction<MetricsResponse, MetricsResponse>>
      metricsApiFunctionProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  /**
   * Cached writer for relay info, built from shared preferences and set as the service's summary
   * listener.
   */
  private javax.inject.Provider<ValueWriter<RelayInfo>> summaryWriterProvider;

  /**
   * Detailed counterpart, set as the service's data listener.
   */
  private javax.inject.Provider<ValueWriter<RelayInfo>> detailedWriterProvider;

  /**
   * The only way in, since the constructor is private; build() checks for the required
   * AppComponent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new collector and factory; a null executor throws NullPointerException with
   * the given message.
   */
  private MetricsFetchFunctionFactory createMetricsFetchFunctionFactory() {
    return new MetricsFetchFunctionFactory(
        new DailyMetricsCollector(),
        Preconditions.checkNotNull(appComponent.executor(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new DayBoundary from the app clock on each call, handed to the service through
   * setDownloader.
   */
  private DayBoundary createSettingsSource() {
    return new DayBoundary(
        Preconditions.checkNotNull(appComponent.clock(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new launcher with its own fresh ServiceRegistry on each call, handed over through
   * setRegistry.
   */
  private BackgroundServiceLauncher createSyncRegistrar() {
    return new BackgroundServiceLauncher(
        Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"),
        new ServiceRegistry());
  }

  /**
   * Combines the cached download function, a new fetch-function factory, the cached repository
   * step and the analytics tracker into a new DownloadPipeline on each call.
   */
  private DownloadPipeline createSyncDependencies() {
    return new DownloadPipeline(
        downloadFunctionProvider.get(),
        createMetricsFetchFunctionFactory(),
        metricsApiFunctionProvider.get(),
        Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: each factory receives the provider objects as they stand when it is created, so
   * a field must be assigned before any line that passes it on, or that factory would receive
   * null. The raw Provider casts let a factory fill a field typed by an interface, which is why
   * unchecked warnings are suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.loaderProvider = new LoaderProvider(builder.appComponent);
    this.apiModule = SessionRepository.create(loaderProvider, SyncProvider.create());
    this.executorProvider = new ExecutorProvider(builder.appComponent);
    this.todaySummarySourceFactoryProvider =
        ExecutorTodaySummarySourceFactory.create(apiModule, executorProvider);
    // DoubleCheck.provider caches the first result, so every later get() returns that same
    // instance.
    this.todaySummarySourceProvider = DoubleCheck.provider((javax.inject.Provider) todaySummarySourceFactoryProvider);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.connectivityManagerProvider =
        DoubleCheck.provider(ConnectivityModule_ProvideConnectivityFactory.create(builder.appModule, contextProvider));
    this.viewUtils = ViewUtils.create(contextProvider);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.connectivityCheckerProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideNetworkStateFactory.create(
                builder.appModule, connectivityManagerProvider, viewUtils, resourcesProvider));
    this.apiProvider = new ApiProvider(builder.appComponent);
    this.settingsProvider = new SettingsProvider(builder.appComponent);
    this.metricsFetcherProvider =
        DoubleCheck.provider(
            DownloaderFactory.create(builder.relayModule, apiProvider, settingsProvider));
    this.downloadFunctionFactory = DownloadFunctionFactory.create(metricsFetcherProvider);
    this.downloadFunctionProvider = DoubleCheck.provider((javax.inject.Provider) downloadFunctionFactory);
    this.repositoryProvider = new RepositoryProvider(builder.appComponent);
    this.metricsRepositoryProvider =
        DoubleCheck.provider(
            SyncRepositoryFactory.create(
                builder.configModule, loaderProvider, executorProvider, repositoryProvider));
    // On its own the factory would build a new function on each get(); the wrapper below makes one
    // shared instance.
    this.metricsApiFunctionFactory = MetricsApiFunctionFactory.create(metricsRepositoryProvider);
    // The function is exposed through its AsyncFunction interface
    this.metricsApiFunctionProvider =
        DoubleCheck.provider((javax.inject.Provider) metricsApiFunctionFactory);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.summaryWriterProvider =
        DoubleCheck.provider(
            SummaryRelayWriterFactory.create(
                builder.sharedPreferencesModule, sharedPreferencesProvider));
    this.detailedWriterProvider =
        DoubleCheck.provider(
            DetailedRelayWriterFactory.create(
                builder.sharedPreferencesModule, sharedPreferencesProvider));
  }

  /**
   * Fills the service's dependencies through the members-injector setters. The create helpers make
   * new objects on each call while the cached providers return shared ones, and a null from the
   * AppComponent throws NullPointerException with the given message.
   */
  private SignInSyncService injectService(SignInSyncService instance) {
    SignInSyncServiceMembersInjector.setSettings(
        instance,
        Preconditions.checkNotNull(appComponent.clock(), "Cannot return null from a non-@Nullable component method"));
    SignInSyncServiceMembersInjector.setRepository(instance, todaySummarySourceProvider.get());
    SignInSyncServiceMembersInjector.setConnectivity(instance, connectivityCheckerProvider.get());
    SignInSyncServiceMembersInjector.setPendingSyncs(
        instance,
        Preconditions.checkNotNull(appComponent.sessionReader(), "Cannot return null from a non-@Nullable component method"));
    SignInSyncServiceMembersInjector.setDownloader(instance, createSettingsSource());
    SignInSyncServiceMembersInjector.setRegistry(instance, createSyncRegistrar());
    SignInSyncServiceMembersInjector.setPipeline(instance, createSyncDependencies());
    SignInSyncServiceMembersInjector.setMapper(instance, new SyncRecordConverter());
    SignInSyncServiceMembersInjector.setSummaryListener(instance, summaryWriterProvider.get());
    SignInSyncServiceMembersInjector.setDataListener(instance, detailedWriterProvider.get());
    SignInSyncServiceMembersInjector.setStore(
        instance,
        Preconditions.checkNotNull(appComponent.sessionHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Entry point for the service; the instance passed in is changed in place.
   */
  @Override
  public void injectMembers(SignInSyncService service) {
    injectService(service);
  }

  /**
   * Reached only through Builder.build(), which has already defaulted the modules.
   */
  private SignInSyncComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private AppModule appModule;

    private RelayModule relayModule;

    private ConfigModule configModule;

    /**
     * A different class from relayModule's RelayModule, so its name is fully qualified.
     */
    private com.albenix.sleepstyle.prefs.RelayModule sharedPreferencesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Unset modules get a default instance, while a missing AppComponent throws
     * IllegalStateException naming the type, since every adapter reads from it.
     */
    public SignInSyncInjector build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (relayModule == null) {
        this.relayModule = new RelayModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new com.albenix.sleepstyle.prefs.RelayModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SignInSyncComponent(this);
    }

    /**
     * Rejects null at once instead of waiting for build().
     */
    public Builder setComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Supplies the AppComponent's shared preferences, looked up again on each get() with no caching
   * of its own.
   */
  private static class SharedPreferencesProvider implements javax.inject.Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppComponent's EventPoster; the metrics repository is built with it.
   */
  private static class RepositoryProvider implements javax.inject.Provider<EventPoster> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventPoster get() {
      return Preconditions.checkNotNull(appComponent.eventPoster(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppComponent's Clock; the metrics fetcher is built with it.
   */
  private static class SettingsProvider implements javax.inject.Provider<Clock> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Clock get() {
      return Preconditions.checkNotNull(appComponent.clock(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Retrofit instance returned by the AppComponent's serviceLocator().
   */
  private static class ApiProvider implements javax.inject.Provider<Retrofit> {
    private final AppComponent appComponent;

    ApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(appComponent.serviceLocator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Resources for the connectivity checker.
   */
  private static class ResourcesProvider implements javax.inject.Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the app Context for the connectivity manager and view utils.
   */
  private static class ContextProvider implements javax.inject.Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the executor used by the summary source and the metrics repository.
   */
  private static class ExecutorProvider implements javax.inject.Provider<ListeningExecutorService> {
    private final AppComponent appComponent;

    ExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ListeningExecutorService get() {
      return Preconditions.checkNotNull(appComponent.executor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ConfigStore used by the session repository and the metrics repository.
   */
  private static class LoaderProvider implements javax.inject.Provider<ConfigStore> {
    private final AppComponent appComponent;

    LoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigStore get() {
      return Preconditions.checkNotNull(appComponent.configStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
