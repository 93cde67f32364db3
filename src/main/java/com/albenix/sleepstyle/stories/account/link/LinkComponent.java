/*
 * Builds the dependency graph for the device-link screens on top of an AppComponent and injects
 * fields into three fragment types through the visitor methods. The builder fills in default
 * modules and requires the base component; the constructor then runs initialize, which wires the
 * providers so that each may reference only providers assigned before it. Most providers are
 * wrapped in DoubleCheck, so each resolves once per component instance and is then shared. Small
 * static adapter classes turn AppComponent getters into Providers and check for null on every
 * call. The inject methods draw from these providers or create fresh objects per fragment.
 */
package com.albenix.sleepstyle.stories.account.link;

import android.content.Context;
import android.content.res.Resources;

import app.bluetooth.accessory.AccessoryBusModule;
import app.bluetooth.ConnectorFactory;
import app.bluetooth.ConnectorModule;
import app.bluetooth.DeviceCallback;
import app.bluetooth.DeviceConnector;
import app.bluetooth.accessory.AccessoryBus;
import app.bluetooth.accessory.AccessoryBusFactory;
import app.bluetooth.accessory.AccessoryConfig;

import com.albenix.sleepstyle.prefs.AccessoryAddressStore;
import com.albenix.sleepstyle.prefs.AccessoryAddressWriter;
import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.sleepstyle.prefs.storage.info.IconIdResolver;
import com.albenix.sleepstyle.prefs.storage.info.InfoStringLoader;
import com.albenix.sleepstyle.prefs.storage.sync.SyncService;
import com.albenix.smarttalk.protocol.SessionOpener;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.ui.dialog.CoarseLocationDialog;
import com.albenix.sleepstyle.ui.dialog.FunctionLimitedDialog;
import com.albenix.smarttalk.codec.CodecConfig;
import com.albenix.smarttalk.codec.CodecProvider;
import com.albenix.smarttalk.protocol.CodecProviderFactory;
import com.albenix.smarttalk.protocol.CommandFactoryFactory;
import com.albenix.smarttalk.protocol.ProtocolModule;
import com.albenix.smarttalk.protocol.ProtocolInfoProviderFactory;
import com.albenix.smarttalk.protocol.ChannelOpener;
import com.albenix.smarttalk.protocol.ConnectedChannelOpener;
import com.albenix.smarttalk.protocol.SessionModule;
import com.albenix.smarttalk.protocol.DeviceReader;
import com.albenix.smarttalk.protocol.DeviceInfoReader;
import com.albenix.smarttalk.protocol.EventLoggerFactory;
import com.albenix.smarttalk.protocol.InfoFetcher;
import com.albenix.smarttalk.protocol.DiscoveryProviderFactory;
import com.albenix.smarttalk.protocol.DiscoveryModule;
import com.albenix.smarttalk.protocol.InfoSource;
import com.albenix.smarttalk.protocol.ProcessorFactory;
import com.albenix.smarttalk.protocol.SessionOpenerImpl;
import com.albenix.smarttalk.protocol.SyncServiceFactory;
import com.albenix.smarttalk.protocol.Discoverer;
import com.albenix.smarttalk.protocol.ControllerFactory;
import com.albenix.smarttalk.frame.ErrorListener;
import com.albenix.smarttalk.device.DeviceStub;
import com.albenix.smarttalk.device.SessionHolder;
import com.albenix.smarttalk.message.ProtocolInfoProvider;
import com.albenix.smarttalk.xml.XmlParserFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Dependency graph for the account link screens.
 */
public final class LinkComponent implements LinkFragmentVisitor {
  /**
   * Memoized AccessoryBus provider; the field names in this group do not describe their types, so
   * go by the declared Provider type.
   */
  private Provider<AccessoryBus> syncTask;
  private LinkCPAPComponent contextProvider;
  private StoriesProvider storiesProvider;
  private Provider<DeviceConnector> apiProvider;
  private ExecutorProvider executorProvider;
  private ScheduledExecutorProvider scheduledExecutorProvider;
  /**
   * Not wrapped in DoubleCheck, so each get creates a new ConnectedChannelOpener.
   */
  private Provider<ChannelOpener> sessionProvider;
  private ResourcesProvider resourcesProvider;
  private Provider<CodecProvider> clientProvider;
  private SettingsProvider settingsProvider;
  private Provider<ErrorListener> repositoryProvider;
  private Provider<SyncService> dataSourceProvider;
  private Provider<SessionOpener> controllerProvider;
  private Provider<ProtocolInfoProvider> bleRepositoryProvider;
  private Provider<SleepDataSource> deviceProvider;
  private Provider<DeviceReader> syncProvider;
  private Provider<IconIdResolver> userProvider;
  private TaskProvider wrapperProvider;
  private Provider<InfoStringLoader> sensorProvider;
  private Provider<InfoSource> gattProvider;
  private Provider<InfoFetcher> settingsRepositoryProvider;
  private Provider<Discoverer> viewModelProvider;
  private CachedConfigProvider configProvider;
  private SmartTalkProvider smartTalkProvider;
  private AppComponent baseComponent;


  @Override
  public void visitDeviceInfo(DeviceInfoFragment target) {
    // Routes the visit to the matching private inject method; the injected instance is returned
    // there but discarded here.
    injectDeviceInfo2(target);
  }

  @Override
  public void visitManualLink(ManualLinkCPAPFragment target) {
    injectManualLinkCPAP2(target);
  }

  @Override
  public void visitLinkCPAP(LinkCPAPFragment target) {
    injectLinkCPAP2(target);
  }

  /**
   * Only the base component can be set from outside; the five modules have no setters, so build
   * always constructs them with their default constructors.
   */
  public static final class LinkComponentBuilder {
    private ConnectorModule moduleProvider;

    private SessionModule linkModule;

    private ProtocolModule bleModule;

    private DiscoveryModule settingsModule;

    private AccessoryBusModule configModule;

    private AppComponent baseComponent;

    private LinkComponentBuilder() {
    }

    /**
     * Returns the component as a LinkFragmentVisitor, so callers can only inject fragments through
     * the visit methods.
     */
    public LinkFragmentVisitor build() {
      if (moduleProvider == null) {
        this.moduleProvider = new ConnectorModule();
      }
      if (linkModule == null) {
        this.linkModule = new SessionModule();
      }
      if (bleModule == null) {
        this.bleModule = new ProtocolModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new DiscoveryModule();
      }
      if (configModule == null) {
        this.configModule = new AccessoryBusModule();
      }
      // Checked after the module defaults; a builder without setBaseComponent fails here with
      // IllegalStateException.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LinkComponent(this);
    }

    public LinkComponentBuilder setBaseComponent(AppComponent c) {
      // A null argument is rejected at once by checkNotNull rather than later in build.
      this.baseComponent = Preconditions.checkNotNull(c);
      return this;
    }
  }

  public static LinkComponentBuilder builder() {
    return new LinkComponentBuilder();
  }

  /**
   * A new writer is created for each call, always over the base component's shared preferences;
   * null preferences throw NullPointerException.
   */
  private AccessoryAddressWriter createPreferenceStore() {
    return new AccessoryAddressWriter(Preconditions.checkNotNull(baseComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccessoryAddressStore createLocalStore() {
    return new AccessoryAddressStore(Preconditions.checkNotNull(baseComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates a new dialog for each injected fragment, built from the base component's context.
   */
  private FunctionLimitedDialog createContextHelper() {
    return new FunctionLimitedDialog(Preconditions.checkNotNull(baseComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The base component's clock. The device-info fragment receives it in its field named
   * dateProvider.
   */
  private Clock createBluetoothHelper() {
    return Preconditions.checkNotNull(baseComponent.clock(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Assignment order matters wherever a factory's create receives another provider field as an
   * argument: that field must already be set, or null is captured. Lambdas such as the one for
   * controllerProvider read fields only when first resolved, so they are not bound by this order.
   */
  private void initialize(final LinkComponentBuilder builder) {
    this.baseComponent = builder.baseComponent;
    this.contextProvider = new LinkCPAPComponent(builder.baseComponent);
    this.storiesProvider = new StoriesProvider(builder.baseComponent);
    // Uses contextProvider and storiesProvider, so both must be assigned on the two lines above.
    this.apiProvider = DoubleCheck.provider(ConnectorFactory.create(builder.moduleProvider, contextProvider, storiesProvider));
    this.executorProvider = new ExecutorProvider(builder.baseComponent);
    this.scheduledExecutorProvider = new ScheduledExecutorProvider(builder.baseComponent);
    this.sessionProvider = ConnectedChannelOpener::new;
    this.resourcesProvider = new ResourcesProvider(builder.baseComponent);
    // clientProvider is memoized, but the CodecConfig::new provider passed to the factory yields a
    // new CodecConfig on every get.
    this.clientProvider = DoubleCheck.provider(CodecProviderFactory.create(builder.bleModule, resourcesProvider, CodecConfig::new));
    this.settingsProvider = new SettingsProvider(builder.baseComponent);
    this.repositoryProvider = DoubleCheck.provider(EventLoggerFactory.create(builder.bleModule, storiesProvider, settingsProvider));
    this.bleRepositoryProvider = DoubleCheck.provider(ProtocolInfoProviderFactory.create(builder.bleModule));
    // The lambda runs once, on the first get, and the result is cached by DoubleCheck, so the
    // command factory created inline is built only once per component.
    this.controllerProvider = DoubleCheck.provider(() -> new SessionOpenerImpl(clientProvider.get(), repositoryProvider.get(), bleRepositoryProvider.get(), CommandFactoryFactory.create().get(), executorProvider.get()));
    this.dataSourceProvider = DoubleCheck.provider(SyncServiceFactory.create(builder.bleModule, contextProvider, executorProvider));
    // The device reader and the session range fetcher time their requests out on deviceProvider.
    this.deviceProvider = DoubleCheck.provider(() -> new SleepDataSource(scheduledExecutorProvider.get()));
    // Shares the single SleepDataSource from deviceProvider, the same instance the processor and
    // discovery providers receive.
    this.syncProvider = DoubleCheck.provider(() -> new DeviceInfoReader(deviceProvider.get(), XmlParserFactory.create()));
    this.userProvider = DoubleCheck.provider(() -> new IconIdResolver(contextProvider.get()));
    this.wrapperProvider = new TaskProvider(builder.baseComponent);
    this.sensorProvider = DoubleCheck.provider(() -> new InfoStringLoader(contextProvider.get(), wrapperProvider.get()));
    // Needs userProvider, sensorProvider, dataSourceProvider and deviceProvider, all assigned
    // above.
    this.gattProvider = DoubleCheck.provider(ProcessorFactory.create(builder.bleModule, userProvider, sensorProvider, dataSourceProvider, deviceProvider));
    this.settingsRepositoryProvider = DoubleCheck.provider(DiscoveryProviderFactory.create(builder.settingsModule, deviceProvider, XmlParserFactory.getInstance()));
    // Combines the unmemoized sessionProvider with the memoized session opener, reader, processor
    // and info fetcher; the result is cached and handed to every LinkCPAPFragment.
    this.viewModelProvider = DoubleCheck.provider(ControllerFactory.create(builder.linkModule, sessionProvider, controllerProvider, syncProvider, gattProvider, settingsRepositoryProvider));
    this.configProvider = new CachedConfigProvider(builder.baseComponent);
    this.smartTalkProvider = new SmartTalkProvider(builder.baseComponent);
    // Must come last, after configProvider and smartTalkProvider. configProvider supplies the base
    // component's AccessoryConfig.
    this.syncTask = DoubleCheck.provider(AccessoryBusFactory.create(builder.configModule, configProvider, smartTalkProvider));
  }

  private DeviceInfoFragment injectDeviceInfo2(DeviceInfoFragment instance) {
    // Each base-component value is fetched on every injection; a null return throws
    // NullPointerException with the given message.
    DeviceInfoInjector.injectEventBus(instance, Preconditions.checkNotNull(baseComponent.eventPoster(), "Cannot return null from a non-@Nullable component method"));
    DeviceInfoInjector.injectSmartTalkManager(instance, Preconditions.checkNotNull(baseComponent.smartTalkManager(), "Cannot return null from a non-@Nullable component method"));
    DeviceInfoInjector.injectDateProvider(instance, createBluetoothHelper());
    return instance;
  }

  /**
   * DeviceConnector, SmartTalkController and AccessoryBus come from memoized providers, so every
   * LinkCPAPFragment injected by this component shares them. DeviceCallback, CoarseLocationDialog,
   * the context helper and both stores are new for each fragment.
   */
  private LinkCPAPFragment injectLinkCPAP2(LinkCPAPFragment instance) {
    // Setters are matched to values by type, not by name: setPreferences takes the EventPoster,
    // setClock the Discoverer, setTimer the AccessoryBus, setNavigator the analytics tracker, and
    // setAnalytics the app settings.
    LinkCPAPFragmentFieldInjector.setPreferences(instance, Preconditions.checkNotNull(baseComponent.eventPoster(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPFragmentFieldInjector.setDeviceCallback(instance, new DeviceCallback());
    // apiProvider is memoized, so the first call builds the DeviceConnector and later injections
    // reuse it.
    LinkCPAPFragmentFieldInjector.setDeviceListener(instance, apiProvider.get());
    LinkCPAPFragmentFieldInjector.setExecutor(instance, Preconditions.checkNotNull(baseComponent.executorService(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPFragmentFieldInjector.setTaskListener(instance, Preconditions.checkNotNull(baseComponent.taskListener(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPFragmentFieldInjector.setClock(instance, viewModelProvider.get());
    LinkCPAPFragmentFieldInjector.setDeviceRepository(instance, new CoarseLocationDialog());
    LinkCPAPFragmentFieldInjector.setDeviceInfoStore(instance, createContextHelper());
    LinkCPAPFragmentFieldInjector.setPresenter(instance, createLocalStore());
    LinkCPAPFragmentFieldInjector.setViewModel(instance, createPreferenceStore());
    LinkCPAPFragmentFieldInjector.setTimer(instance, syncTask.get());
    LinkCPAPFragmentFieldInjector.setNavigator(instance, Preconditions.checkNotNull(baseComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPFragmentFieldInjector.setLinkHandler(instance, Preconditions.checkNotNull(baseComponent.smartTalkManager(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPFragmentFieldInjector.setAnalytics(instance, Preconditions.checkNotNull(baseComponent.appSettings(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only the event poster and a DeviceStub; a new stub is created for each injected
   * fragment.
   */
  private ManualLinkCPAPFragment injectManualLinkCPAP2(ManualLinkCPAPFragment instance) {
    ManualLinkCPAPFragmentFieldInjector.setPreferences(instance, Preconditions.checkNotNull(baseComponent.eventPoster(), "Cannot return null from a non-@Nullable component method"));
    ManualLinkCPAPFragmentFieldInjector.setLinkHandler(instance, new DeviceStub());
    return instance;
  }

  /**
   * Private, so instances come only from LinkComponentBuilder.build, which has already checked the
   * base component.
   */
  private LinkComponent(final LinkComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Despite its name, this supplies the base component's AccessoryConfig on every get(). Nothing is
   * cached.
   */
  private static class CachedConfigProvider implements Provider<AccessoryConfig> {
    private final AppComponent baseComponent;

    CachedConfigProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public AccessoryConfig get() {
      // The config comes from the base component's taskListener getter, which also supplies
      // LinkCPAPFragment's task listener.
      return Preconditions.checkNotNull(baseComponent.taskListener(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the base component's executor on every get; the memoized consumers, such as the
   * session opener and sync service, keep whatever they receive first.
   */
  private static class ExecutorProvider implements Provider<ExecutorService> {
    private final AppComponent baseComponent;

    ExecutorProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ExecutorService get() {
      return Preconditions.checkNotNull(baseComponent.executorService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of the base component's Context, used by the connector, sync service, icon resolver
   * and string loader.
   */
  private static class LinkCPAPComponent implements Provider<Context> {
    private final AppComponent baseComponent;

    LinkCPAPComponent(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(baseComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the base component's Resources to the codec provider factory.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent baseComponent;

    ResourcesProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(baseComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the scheduled executor that the single SleepDataSource is built with.
   */
  private static class ScheduledExecutorProvider implements Provider<ScheduledExecutorService> {
    private final AppComponent baseComponent;

    ScheduledExecutorProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ScheduledExecutorService get() {
      return Preconditions.checkNotNull(baseComponent.scheduledExecutorService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the base component's EventPoster to the event-logger factory.
   */
  private static class SettingsProvider implements Provider<EventPoster> {
    private final AppComponent baseComponent;

    SettingsProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public EventPoster get() {
      return Preconditions.checkNotNull(baseComponent.eventPoster(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the base component's SessionHolder to the AccessoryBus factory.
   */
  private static class SmartTalkProvider implements Provider<SessionHolder> {
    private final AppComponent baseComponent;

    SmartTalkProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public SessionHolder get() {
      return Preconditions.checkNotNull(baseComponent.smartTalkManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the analytics tracker to both the connector factory and the event-logger factory.
   */
  private static class StoriesProvider implements Provider<AnalyticsTracker> {
    private final AppComponent baseComponent;

    StoriesProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(baseComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Guava ListeningExecutorService from taskService to the info string loader.
   */
  private static class TaskProvider implements Provider<com.google.common.util.concurrent.ListeningExecutorService> {
    private final AppComponent baseComponent;

    TaskProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public com.google.common.util.concurrent.ListeningExecutorService get() {
      return Preconditions.checkNotNull(baseComponent.taskService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
