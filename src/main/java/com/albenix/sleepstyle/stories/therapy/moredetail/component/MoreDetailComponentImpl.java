/*
 * Builds and holds the object graph behind the daily detail screen: a daily sleep-summary source
 * and a leak data source, each assembled from AppComponent-backed providers and a shared set of
 * demo story objects. The Builder collects the AppComponent, the private constructor runs
 * initialize once to wire every provider, and inject then fills a DailyDetailFragment with those
 * sources plus freshly made formatters and labels. Providers wrapped in DoubleCheck create their
 * object on the first get and return that same object afterwards, so those instances are shared by
 * every fragment this component injects.
 */
package com.albenix.sleepstyle.stories.therapy.moredetail.component;

import android.content.Context;
import android.content.res.Resources;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DateLabels;
import com.albenix.sleepstyle.util.DurationFormatter;
import com.albenix.sleepstyle.util.ShortTimeFormatter;
import com.albenix.sleepstyle.util.TimeFormatter;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.data.store.LocalSleepData;
import com.albenix.sleepstyle.model.storage.LeakDatabase;
import com.albenix.sleepstyle.model.storage.LeakFileStore;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.leak.LeakDataSource;
import com.albenix.sleepstyle.leak.remote.ByteArrayLeakParserFactory;
import com.albenix.sleepstyle.leak.remote.FallbackLeakSourceFactory;
import com.albenix.sleepstyle.leak.remote.LeakApiFactory;
import com.albenix.sleepstyle.leak.remote.LeakBytesParser;
import com.albenix.sleepstyle.leak.remote.LeakMergerFactory;
import com.albenix.sleepstyle.leak.remote.LeakRepositoryFactory;
import com.albenix.sleepstyle.leak.remote.LeakService;
import com.albenix.sleepstyle.leak.remote.LocalLeakLoaderFactory;
import com.albenix.sleepstyle.leak.remote.MergingLeakSourceFactory;
import com.albenix.sleepstyle.leak.remote.NetworkLeakSourceFactory;
import com.albenix.sleepstyle.relay.summary.DailySummarySource;
import com.albenix.sleepstyle.relay.summary.ExecutorDailySummarySourceFactory;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.stories.stats.DemoModeSwitch;
import com.albenix.sleepstyle.stories.leak.DemoLeakSourceFactory;
import com.albenix.sleepstyle.stories.stats.RandomTimeGeneratorFactory;
import com.albenix.sleepstyle.stories.stats.StoryRouter;
import com.albenix.sleepstyle.stories.stats.SeededRandom;
import com.albenix.sleepstyle.stories.stats.SleepDataSourceProxyFactory;
import com.albenix.sleepstyle.stories.stats.SleepSourceDemoSwitchFactory;
import com.albenix.sleepstyle.stories.stats.UsageRepository;
import com.albenix.sleepstyle.stories.stats.Navigator;
import com.albenix.sleepstyle.stories.stats.DialogHelper;
import com.albenix.sleepstyle.stories.stats.UsageSourceAdapterFactory;
import com.albenix.sleepstyle.stories.stats.UsageSourceDemoSwitchFactory;
import com.albenix.sleepstyle.stories.stats.demo.StoryCreator;
import com.albenix.sleepstyle.stories.stats.demo.StoryPresenter;
import com.albenix.sleepstyle.stories.stats.demo.StoryOptions;
import com.albenix.sleepstyle.stories.stats.demo.DemoHistory;
import com.albenix.sleepstyle.stories.stats.demo.StoryController;
import com.albenix.sleepstyle.stories.stats.demo.StoryMapper;
import com.albenix.sleepstyle.stories.stats.demo.StoryAggregator;
import com.albenix.sleepstyle.stories.stats.demo.StoryCache;
import com.albenix.sleepstyle.stories.stats.demo.StoryFactory;
import com.albenix.sleepstyle.stories.stats.demo.RandomSource;
import com.albenix.sleepstyle.stories.stats.demo.StoryState;
import com.albenix.sleepstyle.stories.leak.LeakSampler;
import com.albenix.sleepstyle.stories.leak.LeakSeriesBuilderFactory;
import com.albenix.sleepstyle.stories.leak.LeakSeriesSource;
import com.albenix.sleepstyle.stories.leak.PressureSamplerFactory;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;
import com.albenix.sleepstyle.sync.metrics.cloud.download.SyncRecordConverter;

import java.util.Random;
import java.util.concurrent.ExecutorService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MoreDetailComponentImpl implements MoreDetailComponent {
  /**
   * Kept for injectMembers and the create helpers, which read the app's objects from it on each
   * injection.
   */
  private AppComponent appComponent;

  /**
   * Pass-through adapter to the AppComponent; like the other nested providers, it asks the
   * AppComponent again on every get.
   */
  private SessionProvider sessionProvider;

  private DatabaseProvider databaseProvider;

  /**
   * Raw Provider: it is cast to Provider<LocalSleepData> where it is built, and passed raw to the
   * cloud source factory.
   */
  private Provider sleepRepository;

  private ClientProvider clientProvider;

  private ExecutorDailySummarySourceFactory sleepCloudClient;

  private Provider<DailySummarySource> cloudSourceProvider;

  private PrefsProvider prefsProvider;

  private Navigator syncRepository;

  private DialogHelper syncTrigger;

  private Provider<Random> randomProvider;

  private Provider<SeededRandom> sessionStoreProvider;

  private StoryFactory cacheWriter;

  private StoryCache cacheReader;

  private StoryMapper cacheClearer;

  private StoryCreator cacheUpdater;

  private RandomTimeGeneratorFactory cacheFactory;

  private StoryAggregator cacheSyncer;

  private StoryPresenter cacheCoordinator;

  private StoryController cacheDispatcher;

  private Provider<DemoHistory> cacheDispatcherProvider;

  private StoryRouter remoteSyncer;

  private Provider<SleepDataProvider> apiServiceProvider;

  private Provider<DailySummarySource> syncCoordinator;

  private Provider<DailySummarySource> sleepDataProvider;

  private UsageSourceDemoSwitchFactory sleepStore;

  private Provider<DemoModeSwitch<DailySummarySource>> sleepStoreProvider;

  private UsageSourceAdapterFactory sleepSummaryMapper;

  private Provider<DailySummarySource> sleepSummaryProvider;

  private ServiceProvider serviceProvider;

  private Provider<LeakService> profileProvider;

  private NetworkLeakSourceFactory profileRepository;

  private Provider profileRepositoryProvider;

  private FallbackLeakSourceFactory profileService;

  private Provider profileServiceProvider;

  private ExecutorServiceProvider executorServiceProvider;

  private ByteArrayLeakParserFactory eventLogger;

  private Provider<LeakBytesParser> eventLoggerProvider;

  private LeakRepositoryFactory metricsSyncer;

  private Provider<LeakFileStore> metricsFormatter;

  private Provider<LeakDatabase> metricsFormatterProvider;

  private LocalLeakLoaderFactory localLeakLoader;

  private Provider metricsStore;

  private LeakMergerFactory metricsRepository;

  private MergingLeakSourceFactory metricsLoader;

  private Provider<LeakDataSource> metricsLoaderProvider;

  private PressureSamplerFactory detailStore;

  private Provider<LeakSampler> detailStoreProvider;

  private LeakSeriesBuilderFactory detailMapper;

  private Provider<LeakSeriesSource> detailMapperProvider;

  private DemoLeakSourceFactory detailController;

  private Provider<LeakDataSource> detailControllerProvider;

  private SleepSourceDemoSwitchFactory detailViewModel;

  private SleepDataSourceProxyFactory detailAdapter;

  private Provider<LeakDataSource> detailPresenterProvider;

  /**
   * Reachable only through Builder.build(), which ensures appComponent is non-null.
   */
  private MoreDetailComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.databaseProvider = new DatabaseProvider(builder.appComponent);
    // The local store of nights, read again on each fetch.
    this.sleepRepository = DoubleCheck.provider((Provider<LocalSleepData>) () ->
        new LocalSleepData(new DailyMetricStore(databaseProvider.get()), prefsProvider.get()));
    // This one executor adapter is handed to the cloud source, the local leak loader, the merging
    // source and the demo leak source.
    this.clientProvider = new ClientProvider(builder.appComponent);
    this.sleepCloudClient =
        ExecutorDailySummarySourceFactory.create(
            sleepRepository,
            clientProvider
            );
    // The raw cast lets the factory stand in as a Provider<DailySummarySource>. Its type is not
    // checked here, so a factory returning another type fails only when a caller uses the result,
    // with a ClassCastException.
    this.cloudSourceProvider = DoubleCheck.provider((Provider) sleepCloudClient);
    // Assigned after the sleepRepository lambda that uses it. That lambda reads this field when
    // its get runs, so a get on sleepRepository before this line would see null.
    this.prefsProvider = new PrefsProvider(builder.appComponent);
    this.syncRepository =
        Navigator.of(
            prefsProvider
            );
    this.syncTrigger =
        DialogHelper.of(
            prefsProvider
            );
    // One Random serves the whole component. StoryState is built from it once, and that single
    // StoryState goes to every story helper below and to the pressure sampler of the leak demo
    // branch.
    this.randomProvider = DoubleCheck.provider(RandomSource.create());
    this.sessionStoreProvider =
        DoubleCheck.provider(
            StoryState.of(randomProvider)
            );
    this.cacheWriter =
        StoryFactory.of(
            sessionStoreProvider
            );
    this.cacheReader =
        StoryCache.of(
            sessionStoreProvider
            );
    this.cacheClearer =
        StoryMapper.of(
            sessionStoreProvider
            );
    this.cacheUpdater =
        StoryCreator.of(
            sessionStoreProvider
            );
    this.cacheFactory =
        RandomTimeGeneratorFactory.create(
            sessionStoreProvider
            );
    this.cacheSyncer =
        StoryAggregator.of(
            prefsProvider,
            cacheFactory
            );
    // Combines four helpers over the shared StoryState, the aggregator (which also takes the Clock
    // from prefsProvider) and a fresh StoryOptions.
    this.cacheCoordinator =
        StoryPresenter.of(
            cacheWriter,
            cacheReader,
            cacheClearer,
            cacheUpdater,
            cacheSyncer,
            StoryOptions.create()
            );
    this.cacheDispatcher =
        StoryController.of(
            cacheCoordinator,
            sessionStoreProvider
            );
    // Cached, so the router below always receives the same DemoHistory.
    this.cacheDispatcherProvider = DoubleCheck.provider(cacheDispatcher);
    this.remoteSyncer =
        StoryRouter.of(
            syncRepository,
            syncTrigger,
            cacheDispatcherProvider
            );
    // One StoryRouter serves as the SleepDataProvider for both the usage repository below and the
    // demo leak source.
    this.apiServiceProvider = DoubleCheck.provider(remoteSyncer);
    // Unscoped lambda: each get would build a new UsageRepository. The DoubleCheck on the next
    // line makes it one per component.
    this.syncCoordinator =
        () -> new UsageRepository(
            apiServiceProvider.get()
            );
    this.sleepDataProvider = DoubleCheck.provider(syncCoordinator);
    // Receives the DemoModePreferences adapter, the cloud-backed summary source and the
    // story-backed one. The result is cached once and then adapted into the DailySummarySource
    // injected into the fragment.
    this.sleepStore =
        UsageSourceDemoSwitchFactory.create(
            sessionProvider,
            cloudSourceProvider,
            sleepDataProvider
            );
    this.sleepStoreProvider = DoubleCheck.provider((Provider) sleepStore);
    this.sleepSummaryMapper =
        UsageSourceAdapterFactory.create(
            sleepStoreProvider
            );
    this.sleepSummaryProvider =
        DoubleCheck.provider((Provider) sleepSummaryMapper);
    this.serviceProvider = new ServiceProvider(builder.appComponent);
    // One LeakService is built from the app's Retrofit; the network source also takes the Clock
    // from prefsProvider.
    this.profileProvider =
        DoubleCheck.provider(
            LeakApiFactory.create(
                serviceProvider
                )
            );
    this.profileRepository =
        NetworkLeakSourceFactory.create(
            profileProvider,
            prefsProvider
            );
    this.profileRepositoryProvider = DoubleCheck.provider(profileRepository);
    this.profileService =
        FallbackLeakSourceFactory.create(
            profileRepositoryProvider
            );
    this.profileServiceProvider = DoubleCheck.provider(profileService);
    this.executorServiceProvider = new ExecutorServiceProvider(builder.appComponent);
    // The byte parser gets the app executor; the repository then combines it with the
    // fallback-wrapped network source.
    this.eventLogger =
        ByteArrayLeakParserFactory.create(
            executorServiceProvider
            );
    this.eventLoggerProvider = DoubleCheck.provider((Provider) eventLogger);
    this.metricsSyncer =
        LeakRepositoryFactory.create(
            profileServiceProvider,
            eventLoggerProvider
            );
    // sleepRepository and the leak store both read the ConfigStore through databaseProvider; one
    // leak store serves the local loads and the saves of the merge.
    this.metricsFormatter = DoubleCheck.provider((Provider<LeakFileStore>) () ->
        new LeakFileStore(databaseProvider.get()));
    // metricsFormatterProvider and metricsStore are the same object as metricsFormatter, recast to
    // the types the two factories accept.
    this.metricsFormatterProvider = (Provider) metricsFormatter;
    this.localLeakLoader =
        LocalLeakLoaderFactory.create(
            metricsFormatterProvider,
            clientProvider
            );
    this.metricsStore = metricsFormatter;
    this.metricsRepository =
        LeakMergerFactory.create(
            metricsStore
            );
    // Brings the remote repository, the local loader, the merger and the executor together into
    // the real leak source, which is handed to the demo switch below alongside the demo branch.
    this.metricsLoader =
        MergingLeakSourceFactory.create(
            metricsSyncer,
            localLeakLoader,
            metricsRepository,
            clientProvider
            );
    this.metricsLoaderProvider = DoubleCheck.provider((Provider) metricsLoader);
    // Demo leak branch: a pressure sampler over the shared StoryState feeds a leak series builder,
    // which the demo source combines with the StoryRouter and the executor.
    this.detailStore =
        PressureSamplerFactory.create(
            sessionStoreProvider
            );
    this.detailStoreProvider = DoubleCheck.provider((Provider) detailStore);
    this.detailMapper =
        LeakSeriesBuilderFactory.create(
            detailStoreProvider
            );
    this.detailMapperProvider = DoubleCheck.provider((Provider) detailMapper);
    this.detailController =
        DemoLeakSourceFactory.create(
            apiServiceProvider,
            detailMapperProvider,
            clientProvider
            );
    this.detailControllerProvider = DoubleCheck.provider((Provider) detailController);
    // Receives the DemoModePreferences adapter, the real merging source and the demo source. The
    // proxy wraps it, and its cached result is the LeakDataSource each injected fragment gets.
    this.detailViewModel =
        SleepSourceDemoSwitchFactory.create(
            sessionProvider,
            metricsLoaderProvider,
            detailControllerProvider
            );
    this.detailAdapter =
        SleepDataSourceProxyFactory.create(
            detailViewModel
            );
    this.detailPresenterProvider =
        DoubleCheck.provider((Provider) detailAdapter);
  }

  @Override
  public void inject(DailyDetailFragment arg0) {
    // The return value of injectMembers is not needed, because the fragment is filled in place.
    injectMembers(arg0);
  }

  @SuppressWarnings("unchecked")
  private DailyDetailFragment injectMembers(DailyDetailFragment instance) {
    // The fragment's Clock is the AppComponent's getAnalytics result, the same object
    // PrefsProvider hands out. A null from the AppComponent throws NullPointerException with the
    // message shown.
    DailyDetailMembersInjector.injectClock(instance, (Clock) Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    // DateLabels, SleepModule and the three formatters are built new on every inject. The summary
    // and leak sources come from cached providers and are the same instances for every fragment.
    DailyDetailMembersInjector.injectDateLabels(instance, createContextModule());
    DailyDetailMembersInjector.injectDemoModePreferences(instance, (DemoModePreferences) Preconditions.checkNotNull(appComponent.getActivityScope(), "Cannot return null from a non-@Nullable component method"));
    DailyDetailMembersInjector.injectSleepModule(instance, createSleepModule());
    // The first get on either cached provider builds its whole chain, so the first injection pays
    // that cost and fixes the instances that later injections reuse.
    DailyDetailMembersInjector.injectSummarySource(instance, sleepSummaryProvider.get());
    DailyDetailMembersInjector.injectLeakDataSource(instance, detailPresenterProvider.get());
    DailyDetailMembersInjector.injectOptionalReader(instance, (OptionalReader<SessionBundle>) Preconditions.checkNotNull(appComponent.getMessageCache(), "Cannot return null from a non-@Nullable component method"));
    DailyDetailMembersInjector.injectSyncRecordConverter(instance, new SyncRecordConverter());
    DailyDetailMembersInjector.injectTimeFormatter(instance, new TimeFormatter());
    DailyDetailMembersInjector.injectDurationFormatter(instance, new DurationFormatter());
    return instance;
  }

  private DateLabels createContextModule() {
    // Reads the Context from the AppComponent; a null Context throws NullPointerException instead
    // of producing labels over null.
    return new DateLabels((Context) Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds two more fresh helpers around the panels' formatter.
   */
  private SleepModule createSleepModule() {
    // Arguments go in this order: Resources, then the ShortTimeFormatter, then a DurationFormatter
    // separate from the one injected straight into the fragment.
    return new SleepModule(createResourceModule(), createPreferencesModule(), new DurationFormatter());
  }

  private ShortTimeFormatter createPreferencesModule() {
    // Like DateLabels, wraps the app Context fetched anew from the AppComponent.
    return new ShortTimeFormatter((Context) Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private Resources createResourceModule() {
    return ((Resources) Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies the AppComponent's getInstallId result as the ListeningExecutorService. It holds no
   * cache, so each get calls the AppComponent again.
   */
  private static class ClientProvider implements Provider<com.google.common.util.concurrent.ListeningExecutorService> {
    private final AppComponent appComponent;
    ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.common.util.concurrent.ListeningExecutorService get() {
      return Preconditions.checkNotNull(appComponent.getInstallId(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ConfigStore on which both the local sleep data and the leak file store are built.
   */
  private static class DatabaseProvider implements Provider<ConfigStore> {
    private final AppComponent appComponent;
    DatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigStore get() {
      return Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the plain ExecutorService, used only by the byte parser factory.
   */
  private static class ExecutorServiceProvider implements Provider<ExecutorService> {
    private final AppComponent appComponent;
    ExecutorServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExecutorService get() {
      return Preconditions.checkNotNull(appComponent.getExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Clock from getAnalytics to the local sleep data, Navigator, DialogHelper, the
   * story aggregator and the network leak source.
   */
  private static class PrefsProvider implements Provider<Clock> {
    private final AppComponent appComponent;
    PrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Clock get() {
      return Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the app's Retrofit instance, from which the single LeakService is created.
   */
  private static class ServiceProvider implements Provider<retrofit2.Retrofit> {
    private final AppComponent appComponent;
    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public retrofit2.Retrofit get() {
      return Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the DemoModePreferences that both demo switches receive.
   */
  private static class SessionProvider implements Provider<DemoModePreferences> {
    private final AppComponent appComponent;
    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DemoModePreferences get() {
      return Preconditions.checkNotNull(appComponent.getActivityScope(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the input for build(): the app component.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build checks it.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public MoreDetailComponent build() {
      // Without an AppComponent every adapter would hold null, so build fails early with an
      // IllegalStateException naming the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MoreDetailComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, so this field is only ever set to a
      // non-null value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
