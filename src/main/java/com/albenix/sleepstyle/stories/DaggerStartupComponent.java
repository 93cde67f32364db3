/*
 * Builds the dependency graph for StartupActivity on top of an AppComponent. A caller gets a
 * StartupComponentBuilder from builder() and must pass an AppComponent. build() then fills in
 * default modules before the private constructor runs initialize, which creates every provider in
 * dependency order. Small nested providers adapt single AppComponent getters, and the module
 * factories plus LogoutHandlerFactory combine them into the graph behind Logout. inject copies
 * three AppComponent values and one Logout into the activity's fields; providers are only asked
 * for values on get(), so nothing behind the Logout is built before the first injection.
 */
package com.albenix.sleepstyle.stories;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.bluetooth.accessory.AccessoryBus;
import app.bluetooth.accessory.AccessoryBusFactory;
import app.bluetooth.accessory.AccessoryBusModule;
import app.bluetooth.accessory.AccessoryConfig;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.data.account.AccountManager;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.prefs.Logout;
import com.albenix.sleepstyle.prefs.LogoutHandlerFactory;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.prefs.sync.SyncFactory;
import com.albenix.sleepstyle.data.prefs.sync.SyncModule;
import com.albenix.sleepstyle.data.prefs.sync.SyncResult;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity_MembersInjector;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotificationManagerFactory;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotificationModule;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotifierFactory;
import com.albenix.smarttalk.device.SessionHolder;

import javax.inject.Provider;

/**
 * Assembles StartupActivity's dependencies from an AppComponent. Most providers delegate to an
 * AppComponent getter; cache, syncStore, notificationManager and syncStarterProvider are passed
 * through dagger.internal.DoubleCheck.b once in initialize.
 */
public final class DaggerStartupComponent implements StartupComponent {
  /**
   * Kept from the builder so injectActivity can read navigator, accountStore and deviceStore
   * straight from it; the nested providers receive the same AppComponent through their
   * constructors.
   */
  private AppComponent baseComponent;

  /**
   * Built by SyncFactory from the session module, the context provider and the googleApiClient
   * provider; every consumer in this component receives the one SyncResult it produces.
   */
  private Provider<SyncResult> syncStore;

  /**
   * Built from the context provider and the memoized notification manager; LogoutHandlerFactory
   * receives it as one of its nine inputs.
   */
  private SummaryNotifierFactory summaryComponent;

  private GoogleApiClientProvider googleApiClientSource;

  private ConfigProvider configSource;

  private PreferencesProvider sessionHolder;

  /**
   * Created by AccountManager.create from the config and googleApiClient providers and handed on
   * to LogoutHandlerFactory.
   */
  private AccountManager accountManager;

  /**
   * One AccessoryBus per component, made by AccessoryBusFactory from the network module and the
   * jsonAdapter and sessionHolder providers; repeated get() calls return the first instance.
   */
  private Provider<AccessoryBus> cache;

  private ApiClientProvider apiClientSource;

  private SmartTalkClientProvider smartTalkSource;

  private ContextProvider contextSource;

  /**
   * One NotificationManager per component, built from the summary module and the context provider;
   * summaryComponent reads it through this provider.
   */
  private Provider<NotificationManager> notificationManager;

  private SummaryStoreProvider summarySource;

  /**
   * Read on each injectActivity call; because it wraps syncCoordinator, two injections through one
   * component receive the same Logout.
   */
  private Provider<Logout> syncStarterProvider;

  /**
   * Combines nine providers into the Logout factory; it is only consulted through
   * syncStarterProvider.
   */
  private LogoutHandlerFactory syncCoordinator;

  private ProfileProvider profileSource;

  private SessionStoreProvider sessionSource;

  private ResultStoreProvider resultSource;

  /**
   * Private so that instances come only from StartupComponentBuilder.build(), which has already
   * checked that baseComponent is set.
   */
  private DaggerStartupComponent(StartupComponentBuilder builder) {

    initialize(builder);
  }

  public static StartupComponentBuilder builder() {
    return new StartupComponentBuilder();
  }

  /**
   * Order matters: each factory call captures the provider fields passed to it, so those fields
   * must be assigned first. Moving, for example, the configSource line below AccountManager.create
   * would hand it null. The sequence ends with syncCoordinator, which needs nine earlier fields,
   * and then its memoized wrapper.
   */
  private void initialize(final StartupComponentBuilder builder) {
    this.baseComponent = builder.baseComponent;
    // Named sessionHolder here but adapts sharedPreferences(); it is the first argument to
    // LogoutHandlerFactory.
    this.sessionHolder = new PreferencesProvider(builder.baseComponent);
    this.configSource = new ConfigProvider(builder.baseComponent);
    this.googleApiClientSource = new GoogleApiClientProvider(builder.baseComponent);
    this.accountManager =
        AccountManager.create(configSource, googleApiClientSource);
    this.apiClientSource = new ApiClientProvider(builder.baseComponent);
    this.smartTalkSource = new SmartTalkClientProvider(builder.baseComponent);
    // The three modules come from the builder, whose build() created defaults for any left null.
    this.cache =
        dagger.internal.DoubleCheck.provider(
            AccessoryBusFactory.create(
                builder.networkModule, this.apiClientSource, this.smartTalkSource));
    this.contextSource = new ContextProvider(builder.baseComponent);
    this.syncStore =
        dagger.internal.DoubleCheck.provider(
            SyncFactory.create(
                builder.sessionModule, this.contextSource, this.googleApiClientSource));
    this.profileSource = new ProfileProvider(builder.baseComponent);
    this.sessionSource = new SessionStoreProvider(builder.baseComponent);
    this.resultSource = new ResultStoreProvider(builder.baseComponent);
    this.notificationManager =
        dagger.internal.DoubleCheck.provider(
            SummaryNotificationManagerFactory.create(
                builder.summaryModule, this.contextSource));
    this.summaryComponent =
        SummaryNotifierFactory.create(
            this.contextSource, notificationManager);
    this.summarySource = new SummaryStoreProvider(builder.baseComponent);
    this.syncCoordinator =
        LogoutHandlerFactory.create(sessionHolder, accountManager, cache, syncStore,
            profileSource, sessionSource, resultSource, summaryComponent, summarySource);
    // The raw cast lets the factory be used as a Provider of Logout; DoubleCheck then keeps the
    // first Logout it returns.
    this.syncStarterProvider = dagger.internal.DoubleCheck.provider((Provider) syncCoordinator);
  }

  /**
   * Fills the activity's fields in a fixed sequence: navigator through the base activity's members
   * injector, accountStore and deviceStore through StartupActivityFields, then the Logout. A null
   * from any AppComponent getter stops injection at that step with the checkNotNull exception,
   * which leaves the later fields unset.
   */
  private StartupActivity injectActivity(StartupActivity instance) {
    AnalyticsTracker navigator = baseComponent.navigator();
    // Each getter result is passed to dagger.internal.Preconditions.checkNotNull with the non-@Nullable message before use.
    dagger.internal.Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    StoryBaseActivity_MembersInjector.injectNavigator(instance, navigator);
    OptionalReader<SessionBundle> accountStore = baseComponent.accountStore();
    dagger.internal.Preconditions.checkNotNull(accountStore, "Cannot return null from a non-@Nullable component method");
    StartupActivityFields.setAccountStore(instance, accountStore);
    ValueStore<RegistrationEvent> deviceStore = baseComponent.deviceStore();
    dagger.internal.Preconditions.checkNotNull(deviceStore, "Cannot return null from a non-@Nullable component method");
    StartupActivityFields.setDeviceStore(instance, deviceStore);
    // The first call asks syncCoordinator for a Logout; later calls on this component reuse that
    // same instance.
    StartupActivityFields.setSyncStarter(instance, syncStarterProvider.get());
    return instance;
  }

  /**
   * Single entry point from StartupComponent; it returns nothing because injectActivity fills the
   * given instance in place.
   */
  @Override
  public void inject(StartupActivity activity) {
    injectActivity(activity);
  }

  /**
   * Each nested provider holds the AppComponent and forwards get() to one of its getters on every
   * call, adding only a null check. None of them caches, so caching is up to the AppComponent or
   * to the DoubleCheck wrappers in initialize.
   */
  private static class GoogleApiClientProvider implements Provider<ListeningExecutorService> {
    private final AppComponent component;

    GoogleApiClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ListeningExecutorService get() {
      ListeningExecutorService provided = component.googleApiClient();
      dagger.internal.Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ConfigProvider implements Provider<ConfigStore> {
    private final AppComponent component;

    ConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigStore get() {
      ConfigStore provided = component.configStore();
      dagger.internal.Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class PreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent component;

    PreferencesProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SharedPreferences get() {
      SharedPreferences provided = component.sharedPreferences();
      dagger.internal.Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ApiClientProvider implements Provider<AccessoryConfig> {
    private final AppComponent component;

    ApiClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccessoryConfig get() {
      // The AccessoryConfig comes from the jsonAdapter() getter; AccessoryBusFactory receives it
      // through this provider.
      AccessoryConfig provided = component.jsonAdapter();
      dagger.internal.Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class SmartTalkClientProvider implements Provider<SessionHolder> {
    private final AppComponent component;

    SmartTalkClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SessionHolder get() {
      SessionHolder provided = component.sessionHolder();
      dagger.internal.Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      Context provided = component.context();
      dagger.internal.Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ProfileProvider implements Provider<ValueWriter<SessionBundle>> {
    private final AppComponent component;

    ProfileProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ValueWriter<SessionBundle> get() {
      ValueWriter<SessionBundle> provided = component.sessionWriter();
      dagger.internal.Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class SessionStoreProvider implements Provider<ValueStore<AccountState>> {
    private final AppComponent component;

    SessionStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ValueStore<AccountState> get() {
      ValueStore<AccountState> provided = component.sessionStateStore();
      dagger.internal.Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ResultStoreProvider implements Provider<ValueStore<RegistrationEvent>> {
    private final AppComponent component;

    ResultStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ValueStore<RegistrationEvent> get() {
      // Uses the same deviceStore() getter that injectActivity uses for the activity's deviceStore
      // field, so LogoutHandlerFactory and the activity draw on one source.
      ValueStore<RegistrationEvent> provided = component.deviceStore();
      dagger.internal.Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class SummaryStoreProvider implements Provider<ValueWriter<SyncStart>> {
    private final AppComponent component;

    SummaryStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ValueWriter<SyncStart> get() {
      ValueWriter<SyncStart> provided = component.syncStartWriter();
      dagger.internal.Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Collects the AppComponent and the three modules. Only baseComponent has a setter, so the
   * modules are always the defaults that build() creates.
   */
  public static final class StartupComponentBuilder {
    private AccessoryBusModule networkModule;

    private SyncModule sessionModule;

    private SummaryNotificationModule summaryModule;

    private AppComponent baseComponent;

    private StartupComponentBuilder() {}

    public StartupComponent build() {
      if (networkModule == null) {
        this.networkModule = new AccessoryBusModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SyncModule();
      }
      if (summaryModule == null) {
        this.summaryModule = new SummaryNotificationModule();
      }
      // Checked after the module defaults because a missing AppComponent cannot be defaulted;
      // build() throws IllegalStateException naming AppComponent's canonical class name.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStartupComponent(this);
    }

    public StartupComponentBuilder baseComponent(AppComponent baseComponent) {
      // Rejects null at once, so the later IllegalStateException in build() only arises when this
      // setter was never called.
      dagger.internal.Preconditions.checkNotNull(baseComponent);
      this.baseComponent = baseComponent;
      return this;
    }
  }
}
