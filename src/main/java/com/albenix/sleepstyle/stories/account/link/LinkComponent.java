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

import com.albenix.sleepstyle.data.device.DeviceModule;
import com.albenix.sleepstyle.data.device.SensorPool;
import com.albenix.sleepstyle.data.device.SensorPoolFactory;
import com.albenix.sleepstyle.data.store.LocalPreferenceStore;
import com.albenix.sleepstyle.data.store.SharedPreferencesHelper;
import com.albenix.sleepstyle.data.store.sensor.SensorOptionsFactory;
import com.albenix.sleepstyle.data.store.sensor.SensorRepository;
import com.albenix.sleepstyle.data.store.sensor.SensorSourceFactory;
import com.albenix.sleepstyle.data.store.sensor.SensorStore;
import com.albenix.smarttalk.protocol.SessionOpener;
import com.albenix.sleepstyle.data.store.sync.SyncResult;
import com.albenix.sleepstyle.data.store.sync.SyncResultFactory;
import com.albenix.sleepstyle.data.store.sync.SyncResultModule;
import com.albenix.sleepstyle.infra.bluetooth.BluetoothHelper;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.ui.dialog.CoarseLocationDialog;
import com.albenix.sleepstyle.ui.helpers.ContextHelper;
import com.albenix.smarttalk.client.ResourceClient;
import com.albenix.smarttalk.client.ResourceParserFactory;
import com.albenix.smarttalk.core.BleController;
import com.albenix.smarttalk.core.BleControllerFactory;
import com.albenix.smarttalk.core.BleControllerOptionsFactory;
import com.albenix.smarttalk.core.BleModule;
import com.albenix.smarttalk.core.BleStateFactory;
import com.albenix.smarttalk.protocol.ChannelOpener;
import com.albenix.smarttalk.core.ChannelOpenerFactory;
import com.albenix.smarttalk.core.ControllerModule;
import com.albenix.smarttalk.protocol.DeviceReader;
import com.albenix.smarttalk.core.DeviceReaderFactory;
import com.albenix.smarttalk.core.ErrorListenerFactory;
import com.albenix.smarttalk.protocol.InfoFetcher;
import com.albenix.smarttalk.core.InfoFetcherFactory;
import com.albenix.smarttalk.core.InfoModule;
import com.albenix.smarttalk.core.ProtocolReader;
import com.albenix.smarttalk.core.ProtocolReaderFactory;
import com.albenix.smarttalk.core.ResourceClientFactory;
import com.albenix.smarttalk.core.SensorRepositoryFactory;
import com.albenix.smarttalk.core.SensorStoreFactory;
import com.albenix.smarttalk.core.SessionOpenerFactory;
import com.albenix.smarttalk.core.SmartTalkController;
import com.albenix.smarttalk.core.SmartTalkControllerFactory;
import com.albenix.smarttalk.core.SmartTalkModule;
import com.albenix.smarttalk.frame.ErrorListener;
import com.albenix.smarttalk.device.DeviceStub;
import com.albenix.smarttalk.session.SmartTalkManager;
import com.albenix.smarttalk.state.BleState;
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
  private Provider<AccessoryBus> syncTask;
  private LinkCPAPComponent contextProvider;
  private StoriesProvider storiesProvider;
  private Provider<DeviceConnector> apiProvider;
  private ExecutorProvider executorProvider;
  private ScheduledExecutorProvider scheduledExecutorProvider;
  private Provider<ChannelOpener> sessionProvider;
  private ResourcesProvider resourcesProvider;
  private Provider<ResourceClient> clientProvider;
  private SettingsProvider settingsProvider;
  private Provider<ErrorListener> repositoryProvider;
  private Provider<SessionOpener> dataSourceProvider;
  private Provider<BleController> controllerProvider;
  private Provider<BleState> bleRepositoryProvider;
  private Provider<SensorStore> cpapRepositoryProvider;
  private Provider<SensorPool> deviceProvider;
  private Provider<DeviceReader> syncProvider;
  private Provider<SensorRepository> userProvider;
  private TaskProvider wrapperProvider;
  private Provider<SyncResult> sensorProvider;
  private SensorSourceFactory sensorFactory;
  private Provider<ProtocolReader> gattProvider;
  private Provider<InfoFetcher> settingsRepositoryProvider;
  private Provider<SmartTalkController> viewModelProvider;
  private CachedConfigProvider configProvider;
  private SmartTalkProvider smartTalkProvider;
  private AppComponent baseComponent;


  /**
   * Each visit method fills the given fragment's fields in place and does not keep a reference to
   * the fragment.
   */
  @Override
  public void visitDeviceInfo(DeviceInfoFragment target) {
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
   * Module fields left unset get default instances in build(); the base component is the only
   * input with no default.
   */
  public static final class LinkComponentBuilder {
    private ConnectorModule moduleProvider;

    private ControllerModule linkModule;

    private SmartTalkModule scanModule;

    private BleModule bleModule;

    private DeviceModule deviceModule;

    private SyncResultModule userModule;

    private InfoModule settingsModule;

    private AccessoryBusModule configModule;

    private AppComponent baseComponent;

    private LinkComponentBuilder() {
    }

    /**
     * Every module still null here is replaced by a fresh default instance, so a built component
     * never holds a null module.
     */
    public LinkFragmentVisitor build() {
      if (moduleProvider == null) {
        this.moduleProvider = new ConnectorModule();
      }
      if (linkModule == null) {
        this.linkModule = new ControllerModule();
      }
      if (scanModule == null) {
        this.scanModule = new SmartTalkModule();
      }
      if (bleModule == null) {
        this.bleModule = new BleModule();
      }
      if (deviceModule == null) {
        this.deviceModule = new DeviceModule();
      }
      if (userModule == null) {
        this.userModule = new SyncResultModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new InfoModule();
      }
      if (configModule == null) {
        this.configModule = new AccessoryBusModule();
      }
      // This check runs after the module defaults. A component built without setBaseComponent
      // fails here, not on first injection.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LinkComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException for null. The IllegalStateException in build()
     * therefore only means the setter was never called.
     */
    public LinkComponentBuilder setBaseComponent(AppComponent c) {
      this.baseComponent = Preconditions.checkNotNull(c);
      return this;
    }
  }

  public static LinkComponentBuilder builder() {
    return new LinkComponentBuilder();
  }

  /**
   * A new helper is built on every call over the base component's shared preferences. Each
   * injected fragment gets its own instance.
   */
  private SharedPreferencesHelper createPreferenceStore() {
    return new SharedPreferencesHelper(Preconditions.checkNotNull(baseComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private LocalPreferenceStore createLocalStore() {
    return new LocalPreferenceStore(Preconditions.checkNotNull(baseComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private ContextHelper createContextHelper() {
    return new ContextHelper(Preconditions.checkNotNull(baseComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new helper on each call. The device-info fragment receives it in its field named
   * dateProvider.
   */
  private BluetoothHelper createBluetoothHelper() {
    return new BluetoothHelper(Preconditions.checkNotNull(baseComponent.bluetoothStateSource(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: each factory call reads providers assigned earlier in this method, and moving a
   * line above its inputs passes null into that factory. For example, controllerProvider needs
   * clientProvider, repositoryProvider and bleRepositoryProvider, all set just before it.
   * DoubleCheck keeps the first get() result and returns it on every later call, so each wrapped
   * object exists once per component.
   */
  private void initialize(final LinkComponentBuilder builder) {
    this.baseComponent = builder.baseComponent;
    // The small wrapper providers are not memoized. Every get() asks the base component again and
    // rechecks for null.
    this.contextProvider = new LinkCPAPComponent(builder.baseComponent);
    this.storiesProvider = new StoriesProvider(builder.baseComponent);
    this.apiProvider = DoubleCheck.provider(ConnectorFactory.create(builder.moduleProvider, contextProvider, storiesProvider));
    this.executorProvider = new ExecutorProvider(builder.baseComponent);
    this.scheduledExecutorProvider = new ScheduledExecutorProvider(builder.baseComponent);
    this.sessionProvider = DoubleCheck.provider(ChannelOpenerFactory.create(builder.scanModule, executorProvider, scheduledExecutorProvider));
    this.resourcesProvider = new ResourcesProvider(builder.baseComponent);
    this.clientProvider = DoubleCheck.provider(ResourceClientFactory.create(builder.bleModule, resourcesProvider, ResourceParserFactory.create()));
    this.settingsProvider = new SettingsProvider(builder.baseComponent);
    this.repositoryProvider = DoubleCheck.provider(ErrorListenerFactory.create(builder.bleModule, storiesProvider, settingsProvider));
    // Must stay above controllerProvider, which consumes it, even though the field declarations
    // list them the other way round.
    this.bleRepositoryProvider = DoubleCheck.provider(BleStateFactory.create(builder.bleModule));
    this.controllerProvider = DoubleCheck.provider(BleControllerFactory.create(builder.bleModule, clientProvider, repositoryProvider, bleRepositoryProvider, executorProvider, BleControllerOptionsFactory.create()));
    this.dataSourceProvider = DoubleCheck.provider(SessionOpenerFactory.create(builder.scanModule, contextProvider, executorProvider));
    this.cpapRepositoryProvider = DoubleCheck.provider(SensorStoreFactory.create(builder.scanModule, dataSourceProvider));
    this.deviceProvider = DoubleCheck.provider(SensorPoolFactory.create(builder.deviceModule, scheduledExecutorProvider));
    // DeviceReaderFactory and InfoFetcherFactory both take XmlParserFactory.getInstance().
    this.syncProvider = DoubleCheck.provider(DeviceReaderFactory.create(builder.scanModule, cpapRepositoryProvider, deviceProvider, XmlParserFactory.getInstance()));
    this.userProvider = DoubleCheck.provider(SensorRepositoryFactory.create(builder.scanModule));
    this.wrapperProvider = new TaskProvider(builder.baseComponent);
    this.sensorProvider = DoubleCheck.provider(SyncResultFactory.create(builder.userModule, contextProvider, wrapperProvider));
    // Not wrapped in DoubleCheck, unlike its neighbours. It is only consumed by gattProvider on
    // the next line, which is.
    this.sensorFactory = SensorSourceFactory.create(sensorProvider, SensorOptionsFactory.create());
    this.gattProvider = DoubleCheck.provider(ProtocolReaderFactory.create(builder.scanModule, userProvider, sensorFactory, dataSourceProvider, deviceProvider));
    this.settingsRepositoryProvider = DoubleCheck.provider(InfoFetcherFactory.create(builder.settingsModule, deviceProvider, XmlParserFactory.getInstance()));
    // Depends on five providers built above, so it must stay after all of them.
    this.viewModelProvider = DoubleCheck.provider(SmartTalkControllerFactory.create(builder.linkModule, sessionProvider, controllerProvider, syncProvider, gattProvider, settingsRepositoryProvider));
    this.configProvider = new CachedConfigProvider(builder.baseComponent);
    this.smartTalkProvider = new SmartTalkProvider(builder.baseComponent);
    // Must come last, after configProvider and smartTalkProvider. configProvider supplies the base
    // component's AccessoryConfig.
    this.syncTask = DoubleCheck.provider(AccessoryBusFactory.create(builder.configModule, configProvider, smartTalkProvider));
  }

  /**
   * Base-component values are null-checked at injection time. A null from the base component
   * surfaces here as NullPointerException, not later inside the fragment.
   */
  private DeviceInfoFragment injectDeviceInfo2(DeviceInfoFragment instance) {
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
    LinkCPAPInjector.injectEventBus(instance, Preconditions.checkNotNull(baseComponent.eventPoster(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPInjector.injectDeviceCallback(instance, new DeviceCallback());
    LinkCPAPInjector.injectDeviceConnector(instance, apiProvider.get());
    LinkCPAPInjector.injectExecutorService(instance, Preconditions.checkNotNull(baseComponent.executorService(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPInjector.injectTaskListener(instance, Preconditions.checkNotNull(baseComponent.taskListener(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPInjector.injectSmartTalkController(instance, viewModelProvider.get());
    LinkCPAPInjector.injectCoarseLocationDialog(instance, new CoarseLocationDialog());
    LinkCPAPInjector.injectContextHelper(instance, createContextHelper());
    LinkCPAPInjector.injectLocalStore(instance, createLocalStore());
    LinkCPAPInjector.injectPreferenceStore(instance, createPreferenceStore());
    LinkCPAPInjector.injectSyncTask(instance, syncTask.get());
    LinkCPAPInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(baseComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPInjector.injectSmartTalkManager(instance, Preconditions.checkNotNull(baseComponent.smartTalkManager(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPInjector.injectAppSettings(instance, Preconditions.checkNotNull(baseComponent.appSettings(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A new DeviceStub is created for every fragment injected.
   */
  private ManualLinkCPAPFragment injectManualLinkCPAP2(ManualLinkCPAPFragment instance) {
    ManualLinkCPAPInjector.injectEventBus(instance, Preconditions.checkNotNull(baseComponent.eventPoster(), "Cannot return null from a non-@Nullable component method"));
    ManualLinkCPAPInjector.injectDeviceStub(instance, new DeviceStub());
    return instance;
  }

  /**
   * Private, so instances only come from builder().build(), after its base-component check.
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
      return Preconditions.checkNotNull(baseComponent.taskListener(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * Despite its name, this is the Context provider used by the connector, session opener and sync
   * result factories.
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
   * Supplies the EventPoster. It is the third input to the error listener factory.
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

  private static class SmartTalkProvider implements Provider<SmartTalkManager> {
    private final AppComponent baseComponent;

    SmartTalkProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public SmartTalkManager get() {
      return Preconditions.checkNotNull(baseComponent.smartTalkManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AnalyticsTracker, used by both the connector and error listener factories.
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
   * Reads baseComponent.taskService() on each get(). Its only consumer is the sync result factory.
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
