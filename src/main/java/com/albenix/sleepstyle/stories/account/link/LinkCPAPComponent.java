/*
 * Builds and holds the dependency graph for LinkCPAPActivity, then fills that activity's fields on
 * request. A caller gets a builder, must set an AppComponent, and may leave the optional modules
 * unset; build() creates defaults for them and hands the builder to the private constructor. The
 * constructor runs initialize() once, wiring provider objects in dependency order: some memoized
 * with DoubleCheck, others thin adapters that query the AppComponent on every get(). inject() then
 * assigns each activity field. Memoized providers hand every injection the same object, while the
 * create* helpers and direct constructions make new objects on each call.
 */
package com.albenix.sleepstyle.stories.account.link;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import app.bluetooth.accessory.AccessoryBus;
import app.bluetooth.accessory.AccessoryBusFactory;
import app.bluetooth.accessory.AccessoryBusModule;
import app.bluetooth.accessory.AccessoryConfig;
import app.bluetooth.accessory.AccessoryHelper;
import app.bluetooth.accessory.AccessoryModule;
import app.bluetooth.AccessoryService;
import app.bluetooth.accessory.AccessoryServiceFactory;
import app.bluetooth.accessory.AccessoryServiceModule;
import app.bluetooth.accessory.AccessoryServiceWrapperFactory;

import com.albenix.sleepstyle.core.network.AppModule;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ConnectivityModule_ProvideConnectivityFactory;
import com.albenix.sleepstyle.core.network.DataSourceModule;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.core.network.FilterModule;
import com.albenix.sleepstyle.core.network.RepositoryModule_ProvideNetworkStateFactory;
import com.albenix.sleepstyle.events.AccessoryServiceWrapper;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.data.account.AccountManager;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.prefs.AccessoryAddressStore;
import com.albenix.sleepstyle.prefs.DetailedRelayWriterFactory;
import com.albenix.sleepstyle.prefs.LogoutHandlerFactory;
import com.albenix.sleepstyle.prefs.Logout;
import com.albenix.sleepstyle.prefs.RelayModule;
import com.albenix.sleepstyle.prefs.SummaryRelayWriterFactory;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.prefs.sync.SyncFactory;
import com.albenix.sleepstyle.data.prefs.sync.SyncModule;
import com.albenix.sleepstyle.data.prefs.sync.SyncResult;
import com.albenix.sleepstyle.data.sync.ErrorMessagesProvider;
import com.albenix.sleepstyle.data.sync.MessageResolver;
import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.stories.account.registration.RegistrationApi;
import com.albenix.sleepstyle.stories.account.registration.RegistrationModule;
import com.albenix.sleepstyle.stories.account.registration.RegistrationRepositoryFactory;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity_MembersInjector;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotificationManagerFactory;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotificationModule;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotifierFactory;
import com.albenix.sleepstyle.sync.smarttalk.SmartTalkSync;
import com.albenix.sleepstyle.view.utils.ViewUtils;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;
import com.albenix.sleepstyle.ui.dialog.ErrorDialogFactory;
import com.albenix.smarttalk.device.SessionHolder;
import com.albenix.smarttalk.protocol.SmartTalkProtocol;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Instances come only from LinkCPAPComponentBuilder.build(), since the constructor is private.
 * Every field is assigned in initialize() and only read afterwards, so the graph is fixed once
 * construction returns.
 */
public final class LinkCPAPComponent implements LinkCPAPActivityInjector {
  private ServiceConfigProvider serviceConfigProvider;

  private ViewUtils viewUtilsProvider;

  private CpapRepositoryProvider cpapRepositoryProvider;

  private VersionProvider ticketProvider;

  /**
   * Built once in initialize() without DoubleCheck, yet one shared object because the same
   * reference goes to both DeviceLinkClearerFactory and LogoutHandlerFactory.
   */
  private AccountManager sleepCpapRepository;

  private LinkCPAPUseCaseImpl_Factory sessionController;

  /**
   * Memoized wrapper over sessionController, so repeated injections through one component receive
   * the same LinkCPAPUseCaseImpl.
   */
  private Provider<LinkCPAPUseCaseImpl> sessionProviderHolder;

  private SmartTalkProvider smartTalkProvider;

  /**
   * Holds the memoized linkStateHelper under a raw cast, so its get() yields one shared object for
   * this component.
   */
  private Provider<LinkDataClearer> linkFlowProvider;

  private ResourcesProvider resourcesProvider;

  private SettingsProvider settingsProvider;

  private Provider<NotificationManager> summaryProvider;

  private ExecutorProvider executorProvider;

  private Provider<AccessoryServiceWrapper> sleepApiProvider;

  private SummaryNotifierFactory summaryStore;

  private Provider<ConnectivityManager> connectivityProvider;

  private Provider<ValueWriter<RelayInfo>> userResultProvider;

  private LogoutHandlerFactory linkPresenterFactory;

  private RegistrationProvider registrationProvider;

  private ContextProvider contextProvider;

  private UserResultProvider sharedResultProvider;

  private PreferencesProvider preferencesProvider;

  private Provider<Logout> linkPresenterProvider;

  private SummaryStateProvider linkResultProvider;

  private Provider<AccessoryService> tokenProvider;

  private Provider<MessageResolver> deviceSettingsProvider;

  private SessionStateProvider sessionProvider;

  private DeviceLinkClearerFactory linkStateHelper;

  private Provider<ValueWriter<RelayInfo>> deviceResultProvider;

  private Provider<ConnectivityChecker> sleepDataProvider;

  /**
   * Kept after initialize() because the create* helpers and injectActivity query it directly at
   * injection time rather than through the adapter providers.
   */
  private AppComponent baseComponent;

  private Provider<RegistrationApi> registrationDataProvider;

  private ResultProvider profileResultProvider;

  private ConfigProvider configProvider;

  private Provider<SyncResult> therapyDataProvider;

  private Provider<AccessoryBus> accountProvider;

  /**
   * The returned builder throws IllegalStateException from build() unless setBaseComponent was
   * called first.
   */
  public static LinkCPAPComponentBuilder builder() {
    return new LinkCPAPComponentBuilder();
  }

  /**
   * Returns a new store on every call, reading preferences straight from baseComponent rather than
   * through preferencesProvider; a null from the component throws NullPointerException with the
   * given message.
   */
  private AccessoryAddressStore createPreferenceStore() {
    return new AccessoryAddressStore(Preconditions.checkNotNull(baseComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called both directly by injectActivity and inside createDeviceLinker, so the activity and its
   * ErrorDialogFactory receive two distinct instances.
   */
  private AlertDialogBuilderProvider createContextHelper() {
    return new AlertDialogBuilderProvider(Preconditions.checkNotNull(baseComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the memoized AccessoryBus, shared with linkPresenterFactory, with an eventPoster fetched
   * fresh from baseComponent.
   */
  private SmartTalkSync createSmartTalkSync() {
    return new SmartTalkSync(accountProvider.get(), Preconditions.checkNotNull(baseComponent.eventPoster(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new ErrorDialogFactory on each call, but deviceSettingsProvider is memoized, so every
   * factory shares one MessageResolver.
   */
  private ErrorDialogFactory createDeviceLinker() {
    return new ErrorDialogFactory(createContextHelper(), deviceSettingsProvider.get());
  }

  /**
   * eventPoster() is read from baseComponent twice per call: once here and once inside
   * createSmartTalkSync. The AccessoryServiceWrapper comes from the memoized sleepApiProvider.
   */
  private LinkFlowController createLinkSettings() {
    return new LinkFlowController(sleepApiProvider.get(), createSmartTalkSync(), Preconditions.checkNotNull(baseComponent.sessionHolder(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.eventPoster(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call makes its own ServiceRegistry, so nothing registered in one launcher is seen by
   * another.
   */
  private BackgroundServiceLauncher createOfflineSupport() {
    return new BackgroundServiceLauncher(Preconditions.checkNotNull(baseComponent.context(), "Cannot return null from a non-@Nullable component method"), new ServiceRegistry());
  }

  /**
   * Builds the chain ErrorHandler, then ErrorDialogFactory, then AlertDialogBuilderProvider, all
   * new per call.
   */
  private ErrorHandler createSyncProvider() {
    return new ErrorHandler(createDeviceLinker());
  }

  /**
   * Order of assignments matters: each factory captures the provider references passed to it, so
   * any field used before it is assigned would be captured as null. The unchecked suppression
   * covers the raw Provider casts on the linkFlowProvider and linkPresenterProvider assignments.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LinkCPAPComponentBuilder builder) {
    this.baseComponent = builder.baseComponent;
    this.cpapRepositoryProvider = new CpapRepositoryProvider(builder.baseComponent);
    this.ticketProvider = new VersionProvider(builder.baseComponent);
    // Needs cpapRepositoryProvider and ticketProvider assigned on the two lines above;
    // ticketProvider is also reused later for therapyDataProvider.
    this.sleepCpapRepository = AccountManager.create(this.cpapRepositoryProvider, ticketProvider);
    this.sharedResultProvider = new UserResultProvider(builder.baseComponent);
    this.preferencesProvider = new PreferencesProvider(builder.baseComponent);
    // This writer and the next both come from cpapModule and preferencesProvider, but each has its
    // own DoubleCheck cache, so they are separate instances.
    this.userResultProvider = DoubleCheck.provider(SummaryRelayWriterFactory.create(builder.cpapModule, this.preferencesProvider));
    this.deviceResultProvider = DoubleCheck.provider(DetailedRelayWriterFactory.create(builder.cpapModule, this.preferencesProvider));
    this.linkStateHelper = DeviceLinkClearerFactory.create(this.sleepCpapRepository, sharedResultProvider, this.userResultProvider, this.deviceResultProvider);
    // The raw cast lets the memoized factory be stored under the field's declared Provider type.
    this.linkFlowProvider = (Provider) DoubleCheck.provider(this.linkStateHelper);
    this.contextProvider = new ContextProvider(builder.baseComponent);
    this.executorProvider = new ExecutorProvider(builder.baseComponent);
    // The AccessoryService is built at most once, from networkModule, context, a fresh
    // AccessoryHelper and the shared executor; sleepApiProvider below depends on it.
    this.tokenProvider = DoubleCheck.provider(AccessoryServiceFactory.create(builder.networkModule, this.contextProvider, AccessoryHelper.create(), this.executorProvider));
    this.settingsProvider = new SettingsProvider(builder.baseComponent);
    this.sleepApiProvider = DoubleCheck.provider(AccessoryServiceWrapperFactory.create(builder.repositoryModule, this.tokenProvider, this.settingsProvider));
    this.configProvider = new ConfigProvider(builder.baseComponent);
    this.smartTalkProvider = new SmartTalkProvider(builder.baseComponent);
    // Memoized so createSmartTalkSync and linkPresenterFactory share one AccessoryBus.
    this.accountProvider = DoubleCheck.provider(AccessoryBusFactory.create(builder.storeModule, this.configProvider, smartTalkProvider));
    this.registrationProvider = new RegistrationProvider(builder.baseComponent);
    this.registrationDataProvider = DoubleCheck.provider(RegistrationRepositoryFactory.create(builder.registrationModule, this.registrationProvider));
    this.serviceConfigProvider = new ServiceConfigProvider(builder.baseComponent);
    // Uses registrationDataProvider and serviceConfigProvider, both assigned just above; the
    // unmemoized factory is wrapped on the next line.
    this.sessionController = LinkCPAPUseCaseImpl_Factory.create(this.registrationDataProvider, this.serviceConfigProvider);
    this.sessionProviderHolder = DoubleCheck.provider(sessionController);
    this.connectivityProvider = DoubleCheck.provider(ConnectivityModule_ProvideConnectivityFactory.create(builder.sleepModule, this.contextProvider));
    // Not wrapped in DoubleCheck; only the network-state provider that consumes it is memoized.
    this.viewUtilsProvider = ViewUtils.create(contextProvider);
    this.resourcesProvider = new ResourcesProvider(builder.baseComponent);
    // Depends on connectivityProvider, viewUtilsProvider and resourcesProvider, so it must follow
    // all three.
    this.sleepDataProvider = DoubleCheck.provider(RepositoryModule_ProvideNetworkStateFactory.create(builder.sleepModule, this.connectivityProvider, this.viewUtilsProvider, this.resourcesProvider));
    // ErrorMessagesProvider.getInstance() is evaluated once here, during initialize, and its
    // result is captured by the module call.
    this.deviceSettingsProvider = DoubleCheck.provider(DataSourceModule.provideMessageResolver(builder.sleepDataModule, this.resourcesProvider, ErrorMessagesProvider.getInstance()));
    this.therapyDataProvider = DoubleCheck.provider(SyncFactory.create(builder.therapyModule, this.contextProvider, this.ticketProvider));
    this.profileResultProvider = new ResultProvider(builder.baseComponent);
    this.linkResultProvider = new SummaryStateProvider(builder.baseComponent);
    this.sessionProvider = new SessionStateProvider(builder.baseComponent);
    // The NotificationManager is memoized, but summaryStore built from it on the next line is an
    // unmemoized factory.
    this.summaryProvider = DoubleCheck.provider(SummaryNotificationManagerFactory.create(builder.metricsModule, this.contextProvider));
    this.summaryStore = SummaryNotifierFactory.create(this.contextProvider, summaryProvider);
    // Takes nine inputs, all assigned earlier; sharedResultProvider and sleepCpapRepository are
    // the same ones given to linkStateHelper.
    this.linkPresenterFactory = LogoutHandlerFactory.create(this.preferencesProvider, this.sleepCpapRepository, this.accountProvider, this.therapyDataProvider, this.profileResultProvider, this.linkResultProvider, this.sessionProvider, this.summaryStore, sharedResultProvider);
    this.linkPresenterProvider = (Provider) DoubleCheck.provider(this.linkPresenterFactory);
  }

  /**
   * Memoized sources (linkFlowProvider, sessionProviderHolder, sleepDataProvider,
   * linkPresenterProvider) return the same objects on repeated injections. The create* helpers and
   * new SmartTalkProtocol give each injection fresh ones. analytics() is fetched twice to fill
   * both the base-class navigator and this activity's navigator. Any null from baseComponent
   * aborts with NullPointerException partway through, leaving earlier fields already set.
   */
  private LinkCPAPActivity injectActivity(LinkCPAPActivity instance) {
    StoryBaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(baseComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityFieldInjector.setNavigator(instance, Preconditions.checkNotNull(baseComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityFieldInjector.setFragmentHost(instance, linkFlowProvider.get());
    LinkCPAPActivityFieldInjector.setPreferences(instance, Preconditions.checkNotNull(baseComponent.eventPoster(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityFieldInjector.setInputMethodManager(instance, Preconditions.checkNotNull(baseComponent.inputMethodManager(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityFieldInjector.setUseCase(instance, createLinkSettings());
    LinkCPAPActivityFieldInjector.setLinkCPAPUseCase(instance, sessionProviderHolder.get());
    LinkCPAPActivityFieldInjector.setLinkObservable(instance, Preconditions.checkNotNull(baseComponent.optionalReader(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityFieldInjector.setDeviceInfoStore(instance, sleepDataProvider.get());
    LinkCPAPActivityFieldInjector.setSettingsStore(instance, createOfflineSupport());
    LinkCPAPActivityFieldInjector.setSessionManager(instance, new SmartTalkProtocol());
    LinkCPAPActivityFieldInjector.setLinkResultHandler(instance, Preconditions.checkNotNull(baseComponent.valueWriter(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityFieldInjector.setDialogHelper(instance, createSyncProvider());
    LinkCPAPActivityFieldInjector.setErrorHandler(instance, linkPresenterProvider.get());
    LinkCPAPActivityFieldInjector.setLinkPresenter(instance, createPreferenceStore());
    LinkCPAPActivityFieldInjector.setDeviceRepository(instance, createContextHelper());
    LinkCPAPActivityFieldInjector.setAnalytics(instance, Preconditions.checkNotNull(baseComponent.featureToggles(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(LinkCPAPActivity activity) {
    // The returned instance is ignored because the fields are set on the passed activity itself.
    injectActivity(activity);
  }

  /**
   * The only place initialize runs, so a component cannot exist without a wired graph.
   */
  private LinkCPAPComponent(LinkCPAPComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Collects modules and the required AppComponent. Unset modules get defaults at build time, and
   * the builder keeps them, so a second build() reuses the same module objects with new memoized
   * caches.
   */
  public static final class LinkCPAPComponentBuilder {
    private RelayModule cpapModule;

    private AccessoryModule repositoryModule;

    private AccessoryServiceModule networkModule;

    private AccessoryBusModule storeModule;

    private RegistrationModule registrationModule;

    private AppModule sleepModule;

    private FilterModule sleepDataModule;

    private SyncModule therapyModule;

    private SummaryNotificationModule metricsModule;

    private AppComponent baseComponent;

    private LinkCPAPComponentBuilder() {
    }

    /**
     * Each call returns a new component, so memoized instances are never shared between components
     * built from one builder.
     */
    public LinkCPAPActivityInjector build() {
      if (cpapModule == null) {
        this.cpapModule = new RelayModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new AccessoryModule();
      }
      if (networkModule == null) {
        this.networkModule = new AccessoryServiceModule();
      }
      if (storeModule == null) {
        this.storeModule = new AccessoryBusModule();
      }
      if (registrationModule == null) {
        this.registrationModule = new RegistrationModule();
      }
      if (sleepModule == null) {
        this.sleepModule = new AppModule();
      }
      if (sleepDataModule == null) {
        this.sleepDataModule = new FilterModule();
      }
      if (therapyModule == null) {
        this.therapyModule = new SyncModule();
      }
      if (metricsModule == null) {
        this.metricsModule = new SummaryNotificationModule();
      }
      // Checked after the defaults are filled, so a failed build still leaves default modules on
      // the builder.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LinkCPAPComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException, so a missing component fails here rather
     * than at build().
     */
    public LinkCPAPComponentBuilder setBaseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  /**
   * Like the adapters that follow, this holds the AppComponent and re-queries it on every get()
   * without caching; reuse only comes from DoubleCheck wrappers around consumers. It supplies
   * registrationEventStore() to linkPresenterFactory.
   */
  private static class SessionStateProvider implements Provider<ValueStore<RegistrationEvent>> {
    private final AppComponent component;

    SessionStateProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ValueStore<RegistrationEvent> get() {
      return Preconditions.checkNotNull(component.registrationEventStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies eventStore() to linkPresenterFactory as linkResultProvider.
   */
  private static class SummaryStateProvider implements Provider<ValueStore<AccountState>> {
    private final AppComponent component;

    SummaryStateProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ValueStore<AccountState> get() {
      return Preconditions.checkNotNull(component.eventStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the same valueWriter() that injectActivity uses for the link result handler, here typed
   * as ValueWriter<SessionBundle> for linkPresenterFactory.
   */
  private static class ResultProvider implements Provider<ValueWriter<SessionBundle>> {
    private final AppComponent component;

    ResultProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ValueWriter<SessionBundle> get() {
      return Preconditions.checkNotNull(component.valueWriter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the network-state provider and the MessageResolver provider.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent component;

    ResourcesProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(component.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies clock() to LinkCPAPUseCaseImpl_Factory via serviceConfigProvider.
   */
  private static class ServiceConfigProvider implements Provider<Clock> {
    private final AppComponent component;

    ServiceConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Clock get() {
      return Preconditions.checkNotNull(component.clock(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This returns serviceLocator() unchanged, typed as retrofit2.Retrofit.
   */
  private static class RegistrationProvider implements Provider<retrofit2.Retrofit> {
    private final AppComponent component;

    RegistrationProvider(AppComponent component) {
      this.component = component;
    }

    /**
     * Unmemoized itself, but its only consumer, registrationDataProvider, is wrapped in
     * DoubleCheck.
     */
    @Override
    public retrofit2.Retrofit get() {
      return Preconditions.checkNotNull(component.serviceLocator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the AccessoryBus factory; createLinkSettings reads sessionHolder() from baseComponent
   * directly instead.
   */
  private static class SmartTalkProvider implements Provider<SessionHolder> {
    private final AppComponent component;

    SmartTalkProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SessionHolder get() {
      return Preconditions.checkNotNull(component.sessionHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies accessoryConfig() to AccessoryBusFactory.
   */
  private static class ConfigProvider implements Provider<AccessoryConfig> {
    private final AppComponent component;

    ConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccessoryConfig get() {
      return Preconditions.checkNotNull(component.accessoryConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies eventPoster() to AccessoryServiceWrapperFactory; other eventPoster uses go to
   * baseComponent directly.
   */
  private static class SettingsProvider implements Provider<EventPoster> {
    private final AppComponent component;

    SettingsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public EventPoster get() {
      return Preconditions.checkNotNull(component.eventPoster(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies executorService() to AccessoryServiceFactory.
   */
  private static class ExecutorProvider implements Provider<ExecutorService> {
    private final AppComponent component;

    ExecutorProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ExecutorService get() {
      return Preconditions.checkNotNull(component.executorService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by AccessoryServiceFactory, connectivity, ViewUtils, SyncFactory, and both summary
   * notification factories.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by both relay writer factories and linkPresenterFactory; createPreferenceStore bypasses
   * it.
   */
  private static class PreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent component;

    PreferencesProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(component.preferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies syncStartWriter() to both linkStateHelper and linkPresenterFactory.
   */
  private static class UserResultProvider implements Provider<ValueWriter<SyncStart>> {
    private final AppComponent component;

    UserResultProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ValueWriter<SyncStart> get() {
      return Preconditions.checkNotNull(component.syncStartWriter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns component.version() as a ListeningExecutorService, consumed by AccountManager.create
   * and SyncFactory.
   */
  private static class VersionProvider implements Provider<com.google.common.util.concurrent.ListeningExecutorService> {
    private final AppComponent component;

    VersionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.google.common.util.concurrent.ListeningExecutorService get() {
      return Preconditions.checkNotNull(component.version(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies configStore() to AccountManager.create.
   */
  private static class CpapRepositoryProvider implements Provider<ConfigStore> {
    private final AppComponent component;

    CpapRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigStore get() {
      return Preconditions.checkNotNull(component.configStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
