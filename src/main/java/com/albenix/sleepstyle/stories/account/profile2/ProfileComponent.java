/*
 * Builds the object graph for ProfileFragment and fills the fragment's fields.
 * ProfileComponentBuilder collects an AppComponent, build creates the component, and the
 * constructor runs initialize, which wires the providers in dependency order. injectInto then
 * hands each dependency to AccountFieldInjector. Some values come straight from AppComponent; the
 * private create methods assemble the others. Providers wrapped in Dagger's DoubleCheck hand out
 * one shared instance per component, while the create methods build a new object on every call.
 * Every value read from AppComponent passes a null check that throws NullPointerException.
 */
package com.albenix.sleepstyle.stories.account.profile2;

import android.content.Context;
import android.content.res.Resources;

import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DateLabels;
import com.albenix.sleepstyle.util.DurationFormatter;
import com.albenix.sleepstyle.util.RelativeTimeFormatter;
import com.albenix.sleepstyle.core.network.DataSourceModule;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.core.network.FilterModule;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.data.source.SessionRepository;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.data.source.SyncProvider;
import com.albenix.sleepstyle.data.sync.ErrorMessagesProvider;
import com.albenix.sleepstyle.data.sync.MessageResolver;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.stories.account.link.DeviceNameFormatter;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.stats.AverageUsageCalculatorFactory;
import com.albenix.sleepstyle.stories.stats.AverageUsageProviderFactory;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.stories.stats.DemoModeSwitch;
import com.albenix.sleepstyle.stories.stats.DialogHelper;
import com.albenix.sleepstyle.stories.stats.Navigator;
import com.albenix.sleepstyle.stories.stats.PresenterFactory;
import com.albenix.sleepstyle.stories.stats.RandomTimeGeneratorFactory;
import com.albenix.sleepstyle.stories.stats.SeededRandom;
import com.albenix.sleepstyle.stories.stats.StoryRouter;
import com.albenix.sleepstyle.stories.stats.demo.RandomSource;
import com.albenix.sleepstyle.stories.stats.demo.StoryAggregator;
import com.albenix.sleepstyle.stories.stats.demo.StoryCache;
import com.albenix.sleepstyle.stories.stats.demo.DemoHistory;
import com.albenix.sleepstyle.stories.stats.demo.StoryController;
import com.albenix.sleepstyle.stories.stats.demo.StoryCreator;
import com.albenix.sleepstyle.stories.stats.demo.StoryFactory;
import com.albenix.sleepstyle.stories.stats.demo.StoryMapper;
import com.albenix.sleepstyle.stories.stats.demo.StoryOptions;
import com.albenix.sleepstyle.stories.stats.demo.StoryPresenter;
import com.albenix.sleepstyle.stories.stats.demo.StoryState;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;
import com.albenix.sleepstyle.ui.dialog.ErrorDialogFactory;
import com.albenix.smarttalk.device.SessionHolder;

import java.util.Locale;
import java.util.Random;

public final class ProfileComponent implements ProfileInjector {
  /**
   * Memoized by DoubleCheck in initialize, so every consumer inside this component shares one
   * instance.
   */
  private javax.inject.Provider<DemoHistory> storyControllerProvider;

  private javax.inject.Provider<SeededRandom> storyStateProvider;

  private javax.inject.Provider<DemoModeSwitch<FloatSource>> sessionListProvider;

  private AverageUsageCalculatorFactory storyBinder;

  private AverageUsageProviderFactory dataRepository;

  private CoordinatorProvider coordinatorProvider;

  /**
   * Assigned first in initialize because the nested providers, the create methods and
   * injectMembers all read from it.
   */
  private AppComponent appComponent;

  /**
   * Memoized. createSyncStore reads it, so every ErrorDialogFactory built by this component
   * receives the same MessageResolver.
   */
  private javax.inject.Provider<MessageResolver> chartDataProvider;

  private RandomTimeGeneratorFactory storyLoader;

  private javax.inject.Provider<app.bluetooth.accessory.AccessoryBus> clockProvider;

  private AccountProvider accountProvider;

  /**
   * One Random per component. It feeds storyStateProvider, which in turn feeds the story classes
   * assigned in initialize.
   */
  private javax.inject.Provider<Random> randomProvider;

  private SessionRepository sessionRepository;

  private PresenterFactory presenterFactory;

  private DisplayPrefsProvider settingsProvider;

  private BusProvider busProvider;

  private StoryCreator storyCreator;

  private StoryMapper storyMapper;

  private javax.inject.Provider<FloatSource> profileItemsProvider;

  private ScoreValueSourceFactory scoreItemFactory;

  private javax.inject.Provider<FloatSource> scoreProvider;

  private StoryRouter storyRouter;

  private ResourcesProvider resourcesProvider;

  private StoryCache storyCache;

  private StoryFactory storyFactory;

  private StoryAggregator storyAggregator;

  private Navigator navigator;

  private StoryController storyController;

  private javax.inject.Provider<SleepDataProvider> networkProvider;

  private SmartTalkProvider smartTalkProvider;

  private StoryPresenter storyPresenter;

  private DialogHelper dialogHelper;

  /**
   * Last link of the chain built in initialize and the FloatSource handed to AccountDataLoader.
   * Because it is memoized, repeated createProfileLoader calls share the same object.
   */
  private javax.inject.Provider<FloatSource> averageScoreProvider;

  /**
   * The only way to obtain a component, since the constructor is private.
   */
  public static ProfileComponentBuilder builder() {
    return new ProfileComponentBuilder();
  }

  /**
   * Builds a new AlertDialogBuilderProvider on each call from the AppComponent context. A null
   * context raises NullPointerException here, during injection.
   */
  private AlertDialogBuilderProvider createPreferenceStore() {
    Context _com_albenix_sleepstyle_stories_base_AppComponent_context = appComponent.getContext();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_context, "Cannot return null from a non-@Nullable component method");
    Context context2 = ((Context) _com_albenix_sleepstyle_stories_base_AppComponent_context);
    AlertDialogBuilderProvider alertDialogBuilderProvider =
        new AlertDialogBuilderProvider(context2);
    return alertDialogBuilderProvider;
  }

  /**
   * Each call yields a fresh ErrorDialogFactory wrapping a fresh AlertDialogBuilderProvider. The
   * MessageResolver comes from the memoized chartDataProvider, so it is shared.
   */
  private ErrorDialogFactory createSyncStore() {
    ErrorDialogFactory errorDialogFactory = new ErrorDialogFactory(createPreferenceStore(), chartDataProvider.get());
    return errorDialogFactory;
  }

  /**
   * A new DateLabels per call, bound to the AppComponent context.
   */
  private DateLabels createDateFormatter() {
    Context _com_albenix_sleepstyle_stories_base_AppComponent_context = appComponent.getContext();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_context, "Cannot return null from a non-@Nullable component method");
    Context context2 = ((Context) _com_albenix_sleepstyle_stories_base_AppComponent_context);
    DateLabels dateLabels = new DateLabels(context2);
    return dateLabels;
  }

  /**
   * Gathers the session-bundle reader, the sync-start reader, the averaged FloatSource and the
   * executor into a new AccountDataLoader, in the order its constructor takes them. The first
   * get() on averageScoreProvider runs its wrapped factory; later calls return the cached object.
   */
  private AccountDataLoader createProfileLoader() {
    OptionalReader<SessionBundle> _com_albenix_sleepstyle_stories_base_AppComponent_sessionBundle = appComponent.getSessionBundle();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_sessionBundle, "Cannot return null from a non-@Nullable component method");
    OptionalReader<SessionBundle> bundleOptionalReader =
        ((OptionalReader<SessionBundle>) _com_albenix_sleepstyle_stories_base_AppComponent_sessionBundle);
    OptionalReader<SyncStart> _com_albenix_sleepstyle_stories_base_AppComponent_syncStart = appComponent.getSyncStart();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_syncStart, "Cannot return null from a non-@Nullable component method");
    OptionalReader<SyncStart> optionalReader2 = ((OptionalReader<SyncStart>) _com_albenix_sleepstyle_stories_base_AppComponent_syncStart);
    FloatSource floatSource = averageScoreProvider.get();
    ListeningExecutorService _com_albenix_sleepstyle_stories_base_AppComponent_executor = appComponent.getExecutor();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_executor, "Cannot return null from a non-@Nullable component method");
    ListeningExecutorService uVar = ((ListeningExecutorService) _com_albenix_sleepstyle_stories_base_AppComponent_executor);
    AccountDataLoader accountDataLoader = new AccountDataLoader(bundleOptionalReader,optionalReader2,floatSource,uVar);
    return accountDataLoader;
  }

  /**
   * Pairs the AppComponent resources and locale in a new RelativeTimeFormatter. Either one being
   * null fails injection.
   */
  private RelativeTimeFormatter createLocaleFormatter() {
    Resources _com_albenix_sleepstyle_stories_base_AppComponent_resources = appComponent.getResources();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_resources, "Cannot return null from a non-@Nullable component method");
    Resources resources2 = ((Resources) _com_albenix_sleepstyle_stories_base_AppComponent_resources);
    Locale _com_albenix_sleepstyle_stories_base_AppComponent_locale = appComponent.getLocale();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_locale, "Cannot return null from a non-@Nullable component method");
    Locale locale2 = ((Locale) _com_albenix_sleepstyle_stories_base_AppComponent_locale);
    RelativeTimeFormatter relativeTimeFormatter = new RelativeTimeFormatter(resources2,locale2);
    return relativeTimeFormatter;
  }

  /**
   * Each call creates its own ServiceRegistry, so launchers returned by separate calls do not
   * share a registry.
   */
  private BackgroundServiceLauncher createUnitConverter() {
    Context _com_albenix_sleepstyle_stories_base_AppComponent_context = appComponent.getContext();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_context, "Cannot return null from a non-@Nullable component method");
    Context context2 = ((Context) _com_albenix_sleepstyle_stories_base_AppComponent_context);
    ServiceRegistry serviceRegistry = new ServiceRegistry();
    BackgroundServiceLauncher backgroundServiceLauncher =
        new BackgroundServiceLauncher(context2,serviceRegistry);
    return backgroundServiceLauncher;
  }

  /**
   * Wraps a fresh error dialog factory from createSyncStore; nothing built here is cached.
   */
  private ErrorHandler createDataSync() {
    ErrorHandler dataSyncStart = new ErrorHandler(createSyncStore());
    return dataSyncStart;
  }

  /**
   * Assignment order matters. Each factory receives the field values passed to it at the moment it
   * is created, so any field used as an argument must already be assigned, or the factory would
   * hold null. The chain runs randomProvider, storyStateProvider, the story factory, cache,
   * mapper, creator and time generator, then storyPresenter, storyController, storyRouter,
   * storyBinder, presenterFactory and finally averageScoreProvider. The stages stored through
   * DoubleCheck are memoized.
   */
  private void initialize(final ProfileComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.busProvider = new BusProvider(builder.appComponent);
    this.smartTalkProvider = new SmartTalkProvider(builder.appComponent);
    // The AccessoryBus is built from the builder's cacheModule plus the bus and session-holder
    // providers, then memoized. Every injectMembers call therefore passes the same AccessoryBus.
    this.clockProvider = dagger.internal.DoubleCheck.provider(app.bluetooth.accessory.AccessoryBusFactory.create(builder.cacheModule, busProvider, smartTalkProvider));
    this.coordinatorProvider = new CoordinatorProvider(builder.appComponent);
    this.accountProvider = new AccountProvider(builder.appComponent);
    // SessionRepository is built from the ConfigStore provider and a SyncProvider. It is then used
    // as a Provider<RelayDataSource> by ScoreValueSourceFactory.
    this.sessionRepository = SessionRepository.create(accountProvider, SyncProvider.create());
    this.scoreItemFactory = ScoreValueSourceFactory.of(sessionRepository);
    // The raw cast stores the memoized Provider<ScoreValueSource> as a Provider<FloatSource>. This
    // holds because ScoreValueSource implements FloatSource.
    this.profileItemsProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(scoreItemFactory);
    this.settingsProvider = new DisplayPrefsProvider(builder.appComponent);
    this.navigator = Navigator.of(settingsProvider);
    this.dialogHelper = DialogHelper.of(settingsProvider);
    this.randomProvider = dagger.internal.DoubleCheck.provider(RandomSource.create());
    // DoubleCheck makes every story class below receive the same SeededRandom instance, itself
    // built on the single Random.
    this.storyStateProvider = dagger.internal.DoubleCheck.provider(StoryState.of(randomProvider));
    this.storyFactory = StoryFactory.of(storyStateProvider);
    this.storyCache = StoryCache.of(storyStateProvider);
    this.storyMapper = StoryMapper.of(storyStateProvider);
    this.storyCreator = StoryCreator.of(storyStateProvider);
    this.storyLoader = RandomTimeGeneratorFactory.create(storyStateProvider);
    this.storyAggregator = StoryAggregator.of(settingsProvider, storyLoader);
    this.storyPresenter = StoryPresenter.of(storyFactory, storyCache, storyMapper, storyCreator, storyAggregator, StoryOptions.create());
    this.storyController = StoryController.of(storyPresenter, storyStateProvider);
    this.storyControllerProvider = dagger.internal.DoubleCheck.provider(storyController);
    this.storyRouter = StoryRouter.of(navigator, dialogHelper, storyControllerProvider);
    this.networkProvider = dagger.internal.DoubleCheck.provider(storyRouter);
    this.storyBinder = AverageUsageCalculatorFactory.create(networkProvider);
    this.scoreProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(storyBinder);
    // Joins the DemoModePreferences provider with the profile-items and score sources. The
    // memoized result is the DemoModeSwitch from which averageScoreProvider is derived.
    this.presenterFactory = PresenterFactory.of(coordinatorProvider, profileItemsProvider, scoreProvider);
    this.sessionListProvider = dagger.internal.DoubleCheck.provider(presenterFactory);
    this.dataRepository = AverageUsageProviderFactory.create(sessionListProvider);
    this.averageScoreProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(dataRepository);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    // chartDataProvider can be assigned last because only createSyncStore reads it, and that runs
    // during injection, after initialize has finished.
    this.chartDataProvider = dagger.internal.DoubleCheck.provider(DataSourceModule.create(builder.syncModule, resourcesProvider, ErrorMessagesProvider.getInstance()));
  }

  /**
   * Fills the fragment through AccountFieldInjector, calling AppComponent afresh for each value,
   * so a null from AppComponent fails injection with NullPointerException before the fragment uses
   * it. Objects from the create methods are new per injection. The AccessoryBus from clockProvider
   * is the one value passed directly from a memoized provider.
   */
  private ProfileFragment injectMembers(ProfileFragment instance) {
    DemoModePreferences _com_albenix_sleepstyle_stories_base_AppComponent_demoModePreferences = appComponent.getDemoModePreferences();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_demoModePreferences, "Cannot return null from a non-@Nullable component method");
    AccountFieldInjector.setHeader(instance, ((DemoModePreferences) _com_albenix_sleepstyle_stories_base_AppComponent_demoModePreferences));
    OptionalReader<SessionBundle> _com_albenix_sleepstyle_stories_base_AppComponent_sessionBundle = appComponent.getSessionBundle();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_sessionBundle, "Cannot return null from a non-@Nullable component method");
    AccountFieldInjector.setProfileProvider(instance, ((OptionalReader<SessionBundle>) _com_albenix_sleepstyle_stories_base_AppComponent_sessionBundle));
    OptionalReader<SyncStart> _com_albenix_sleepstyle_stories_base_AppComponent_syncStart = appComponent.getSyncStart();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_syncStart, "Cannot return null from a non-@Nullable component method");
    AccountFieldInjector.setAccountProvider(instance, ((OptionalReader<SyncStart>) _com_albenix_sleepstyle_stories_base_AppComponent_syncStart));
    // DurationFormatter and DeviceNameFormatter need no dependencies and are constructed directly.
    AccountFieldInjector.setFormatter(instance, new DurationFormatter());
    AccountFieldInjector.setTimeFormatter(instance, createLocaleFormatter());
    AccountFieldInjector.setClient(instance, clockProvider.get());
    AccountFieldInjector.setDataLoader(instance, createProfileLoader());
    AccountFieldInjector.setSummaryFormatter(instance, createDataSync());
    AccountFieldInjector.setNavigator(instance, createUnitConverter());
    AccountFieldInjector.setDateSource(instance, createDateFormatter());
    AccountFieldInjector.setLinkAccount(instance, new DeviceNameFormatter());
    EventPoster _com_albenix_sleepstyle_stories_base_AppComponent_eventPoster = appComponent.getEventPoster();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_eventPoster, "Cannot return null from a non-@Nullable component method");
    AccountFieldInjector.setPrimaryView(instance, ((EventPoster) _com_albenix_sleepstyle_stories_base_AppComponent_eventPoster));
    FeatureToggles _com_albenix_sleepstyle_stories_base_AppComponent_featureToggles = appComponent.getFeatureToggles();
    dagger.internal.Preconditions.checkNotNull(_com_albenix_sleepstyle_stories_base_AppComponent_featureToggles, "Cannot return null from a non-@Nullable component method");
    AccountFieldInjector.setSecondaryView(instance, ((FeatureToggles) _com_albenix_sleepstyle_stories_base_AppComponent_featureToggles));
    return instance;
  }

  /**
   * ProfileFragment calls this once per onActivityCreated, each time with a newly built component.
   */
  @Override
  public void injectInto(ProfileFragment profileFragment) {
    injectMembers(profileFragment);
  }

  /**
   * Private, so components come only from ProfileComponentBuilder.build, which has already checked
   * that appComponent is set.
   */
  private ProfileComponent(final ProfileComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Reads resources from AppComponent on each get() without caching. DataSourceModule receives it
   * when chartDataProvider is built.
   */
  private static class ResourcesProvider implements javax.inject.Provider<Resources> {
    private final AppComponent component;

    ResourcesProvider(AppComponent appComponent) {
      component = appComponent;
    }

    @Override
    public Resources get() {
      Resources resources = component.getResources();
      dagger.internal.Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
      return ((Resources) resources);
    }
  }

  /**
   * Supplies the AppComponent Clock on each get(). Navigator, DialogHelper and StoryAggregator are
   * built from it.
   */
  private static class DisplayPrefsProvider implements javax.inject.Provider<Clock> {
    private final AppComponent component;

    DisplayPrefsProvider(AppComponent appComponent) {
      component = appComponent;
    }

    @Override
    public Clock get() {
      Clock timeSource = component.getClock();
      dagger.internal.Preconditions.checkNotNull(timeSource, "Cannot return null from a non-@Nullable component method");
      return ((Clock) timeSource);
    }
  }

  /**
   * Supplies the AppComponent ConfigStore on each get(); SessionRepository is created from it.
   */
  private static class AccountProvider implements javax.inject.Provider<ConfigStore> {
    private final AppComponent component;

    AccountProvider(AppComponent appComponent) {
      component = appComponent;
    }

    @Override
    public ConfigStore get() {
      ConfigStore configSource = component.getConfigStore();
      dagger.internal.Preconditions.checkNotNull(configSource, "Cannot return null from a non-@Nullable component method");
      return ((ConfigStore) configSource);
    }
  }

  /**
   * Supplies the AppComponent DemoModePreferences on each get(); presenterFactory uses it.
   */
  private static class CoordinatorProvider implements javax.inject.Provider<DemoModePreferences> {
    private final AppComponent component;

    CoordinatorProvider(AppComponent appComponent) {
      component = appComponent;
    }

    @Override
    public DemoModePreferences get() {
      DemoModePreferences demoModePreferences = component.getDemoModePreferences();
      dagger.internal.Preconditions.checkNotNull(demoModePreferences, "Cannot return null from a non-@Nullable component method");
      return ((DemoModePreferences) demoModePreferences);
    }
  }

  /**
   * Supplies the AppComponent SessionHolder to the accessory bus factory.
   */
  private static class SmartTalkProvider implements javax.inject.Provider<SessionHolder> {
    private final AppComponent component;

    SmartTalkProvider(AppComponent appComponent) {
      component = appComponent;
    }

    @Override
    public SessionHolder get() {
      SessionHolder sessionHolder = component.getSessionHolder();
      dagger.internal.Preconditions.checkNotNull(sessionHolder, "Cannot return null from a non-@Nullable component method");
      return ((SessionHolder) sessionHolder);
    }
  }

  /**
   * Supplies the AccessoryConfig returned by AppComponent.getBus to the accessory bus factory.
   */
  private static class BusProvider implements javax.inject.Provider<app.bluetooth.accessory.AccessoryConfig> {
    private final AppComponent component;

    BusProvider(AppComponent appComponent) {
      component = appComponent;
    }

    @Override
    public app.bluetooth.accessory.AccessoryConfig get() {
      app.bluetooth.accessory.AccessoryConfig eventBus = component.getBus();
      dagger.internal.Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      return ((app.bluetooth.accessory.AccessoryConfig) eventBus);
    }
  }

  /**
   * Holds the modules and the AppComponent until build. cacheModule and syncModule have no
   * setters, so build fills them with defaults.
   */
  public static final class ProfileComponentBuilder {
    private app.bluetooth.accessory.AccessoryBusModule cacheModule;

    private FilterModule syncModule;

    private AppComponent appComponent;

    private ProfileComponentBuilder() {
    }

    /**
     * Defaults are created only for null fields, so a second build on the same builder reuses the
     * modules from the first, and both components share them. A missing AppComponent throws
     * IllegalStateException naming AppComponent before any component is created.
     */
    public ProfileInjector build() {
      if (cacheModule == null) {
        this.cacheModule = new app.bluetooth.accessory.AccessoryBusModule();
      }
      if (syncModule == null) {
        this.syncModule = new FilterModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProfileComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException, so build's own check fires only when
     * this setter was never called.
     */
    public ProfileComponentBuilder setAppComponent(AppComponent appComponent) {
      dagger.internal.Preconditions.checkNotNull(appComponent);
      this.appComponent = ((AppComponent) appComponent);
      return this;
    }
  }
}
