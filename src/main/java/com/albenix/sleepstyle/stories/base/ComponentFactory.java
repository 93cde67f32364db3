/*
 * Builds the stories dependency graph from an AppComponent and a StatsModule, then uses it to fill
 * the calendar and detail fragments. initialize wires every provider once. Most are wrapped in
 * DoubleCheck, so each yields a single instance per ComponentFactory, created on its first get().
 * The story chain (random source, story builders, StoryRouter) and the local sleep data both feed
 * UsageSourceProviderFactory, whose result reaches both fragments through profileProvider.
 * AppComponent values are read on demand through small uncached Provider adapters.
 */
package com.albenix.sleepstyle.stories.base;

import com.albenix.sleepstyle.data.builder.RangeBuilder;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.data.store.LocalSleepData;
import com.albenix.sleepstyle.stories.stats.UsageSourceProviderFactory;
import com.albenix.sleepstyle.stories.stats.UsageSourceProvider;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.stats.AverageCalculator;
import com.albenix.sleepstyle.stats.AverageModule;
import com.albenix.sleepstyle.stats.CountModule;
import com.albenix.sleepstyle.stats.DateRangePolicy;
import com.albenix.sleepstyle.stats.ExtremesTracker;
import com.albenix.sleepstyle.stats.MaxModule;
import com.albenix.sleepstyle.stats.MeanModule;
import com.albenix.sleepstyle.stats.MedianModule;
import com.albenix.sleepstyle.stats.MinModule;
import com.albenix.sleepstyle.stats.PeriodCalculator;
import com.albenix.sleepstyle.stats.PeriodModule;
import com.albenix.sleepstyle.stats.RangeModule;
import com.albenix.sleepstyle.stats.SleepStatsModule;
import com.albenix.sleepstyle.stats.SleepTotals;
import com.albenix.sleepstyle.stats.StatsHolder;
import com.albenix.sleepstyle.stats.StatsModule;
import com.albenix.sleepstyle.stats.SummaryModule;
import com.albenix.sleepstyle.stats.TotalsModule;
import com.albenix.sleepstyle.stories.stats.DelegatingUsageStoreFactory;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.stories.stats.RandomTimeGeneratorFactory;
import com.albenix.sleepstyle.stories.stats.StoryRouter;
import com.albenix.sleepstyle.stories.stats.SeededRandom;
import com.albenix.sleepstyle.stories.stats.DialogHelper;
import com.albenix.sleepstyle.stories.stats.Navigator;
import com.albenix.sleepstyle.stories.stats.demo.StoryCache;
import com.albenix.sleepstyle.stories.stats.demo.StoryMapper;
import com.albenix.sleepstyle.stories.stats.demo.StoryCreator;
import com.albenix.sleepstyle.stories.stats.demo.StoryState;
import com.albenix.sleepstyle.stories.stats.demo.StoryOptions;
import com.albenix.sleepstyle.stories.stats.demo.RandomSource;
import com.albenix.sleepstyle.stories.stats.demo.StoryPresenter;
import com.albenix.sleepstyle.stories.stats.demo.StoryController;
import com.albenix.sleepstyle.stories.stats.demo.DemoHistory;
import com.albenix.sleepstyle.stories.stats.demo.StoryFactory;
import com.albenix.sleepstyle.stories.stats.demo.StoryAggregator;
import com.albenix.sleepstyle.stories.therapy.calendar.CalendarFragment;
import com.albenix.sleepstyle.stories.therapy.calendar.CalendarFragmentInjector;
import com.albenix.sleepstyle.stories.therapy.moredetail.period.DateRangeFormatter;
import com.albenix.sleepstyle.stories.therapy.moredetail.period.DetailFragmentBase;
import com.albenix.sleepstyle.stories.therapy.moredetail.period.DetailFragmentInjector;
import com.albenix.sleepstyle.stories.therapy.moredetail.period.PeriodLabelFormatter;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DurationFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Random;

public final class ComponentFactory implements StoriesInjector {

  private Provider<DateRangePolicy> sleepTrackerProvider;

  private Provider<StatsHolder<ExtremesTracker>> reminderListProvider;

  private Provider alarmProvider;

  private Provider<StatsHolder<RangeBuilder>> soundSetProvider;

  private Provider<PeriodCalculator> therapyStateProvider;

  private Provider<DateRangePolicy> buildersProvider;

  private Provider<StatsHolder<RangeBuilder>> soundListProvider;

  private Provider<PeriodCalculator> sessionStateProvider;

  /**
   * Assigned late in initialize. It is read only by the formatter and injection methods, all of
   * which run after construction.
   */
  private AppComponent appDependencies;

  private ActivityScopeProvider serviceProvider;

  private UserProvider userProvider;

  private Provider<LocalSleepData> deviceProvider;

  private CoreProvider coreProvider;

  private Navigator dataStore;

  private DialogHelper sessionManager;

  private Provider<Random> randomProvider;

  /**
   * Every get() returns the same SeededRandom, so all story builders and the controller share one
   * instance.
   */
  private Provider<SeededRandom> seededRandomProvider;

  private StoryFactory requestFactory;

  private StoryCache responseCache;

  private StoryMapper cookieStore;

  private StoryCreator tokenStore;

  private RandomTimeGeneratorFactory preferencesStore;

  private StoryAggregator syncManager;

  private StoryPresenter syncClient;

  private StoryController syncWorker;

  private Provider<DemoHistory> syncWorkerProvider;

  private StoryRouter repositoryImpl;

  private Provider<SleepDataProvider> accountProvider;

  private Provider<UsageSourceProvider> sessionProvider;

  private DelegatingUsageStoreFactory sessionRepository;

  /**
   * Memoized, so the calendar and detail fragments injected by one component receive the same
   * SleepDataProvider.
   */
  private Provider<SleepDataProvider> profileProvider;

  /**
   * The average, summary and period providers all receive this single totals holder.
   */
  private Provider<StatsHolder<SleepTotals>> networkProvider;

  /**
   * Raw-typed holder whose value goes to both AverageModule and PeriodModule.
   */
  private Provider storageProvider;

  private Provider<AverageCalculator> messageProvider;

  /**
   * Not cached: each detail injection gets a new formatter, built from whatever resources and
   * locale the app component returns at that moment.
   */
  private PeriodLabelFormatter createDetailFormatter() {
    return new PeriodLabelFormatter(
        Preconditions.checkNotNull(
            appDependencies.getResources(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appDependencies.getLocale(), "Cannot return null from a non-@Nullable component method"));
  }

  private ComponentFactory(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private DateRangeFormatter createDetailPresenter() {
    return new DateRangeFormatter(
        Preconditions.checkNotNull(
            appDependencies.getResources(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appDependencies.getLocale(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {

    this.serviceProvider = new ActivityScopeProvider(builder.appComponent);
    this.userProvider = new UserProvider(builder.appComponent);
    // The lambda reads userProvider and coreProvider only when first invoked, so coreProvider
    // being assigned on the next statement is in place before any get(). Calling get() before that
    // assignment would throw NullPointerException.
    this.deviceProvider = DoubleCheck.provider((Provider<LocalSleepData>) () -> new LocalSleepData(new DailyMetricStore(userProvider.get()), coreProvider.get()));
    this.coreProvider = new CoreProvider(builder.appComponent);
    this.dataStore = Navigator.of(coreProvider);
    this.sessionManager = DialogHelper.of(coreProvider);
    // One Random per component. StoryState turns it into the memoized SeededRandom that the story
    // builders below share.
    this.randomProvider = DoubleCheck.provider(RandomSource.create());
    this.seededRandomProvider = DoubleCheck.provider(StoryState.of(randomProvider));
    this.requestFactory = StoryFactory.of(seededRandomProvider);
    this.responseCache = StoryCache.of(seededRandomProvider);
    this.cookieStore = StoryMapper.of(seededRandomProvider);
    this.tokenStore = StoryCreator.of(seededRandomProvider);
    this.preferencesStore = RandomTimeGeneratorFactory.create(seededRandomProvider);
    this.syncManager = StoryAggregator.of(coreProvider, preferencesStore);
    // StoryPresenter combines the four story builders with the aggregator, which also receives the
    // Clock through coreProvider.
    this.syncClient = StoryPresenter.of(requestFactory, responseCache, cookieStore, tokenStore, syncManager,
        StoryOptions.create());
    this.syncWorker = StoryController.of(syncClient, seededRandomProvider);
    // The controller is memoized here and reaches StoryRouter only through this provider.
    this.syncWorkerProvider = DoubleCheck.provider(syncWorker);

    this.repositoryImpl = StoryRouter.of(this.dataStore, sessionManager, syncWorkerProvider);
    this.accountProvider = DoubleCheck.provider(repositoryImpl);

    this.sessionProvider = DoubleCheck.provider(UsageSourceProviderFactory.create(serviceProvider, (Provider) deviceProvider, accountProvider));

    this.sessionRepository = DelegatingUsageStoreFactory.create(sessionProvider);

    // sessionRepository is used as a Provider through a raw cast and memoized, so its result is
    // created once per component.
    this.profileProvider = DoubleCheck.provider((Provider) sessionRepository);

    // Nothing earlier in initialize reads this field, because the adapters above hold
    // builder.appComponent directly.
    this.appDependencies = builder.appComponent;

    // Every stats provider comes from builder.statsModule, which build() fills with a new default.
    this.networkProvider = DoubleCheck.provider(TotalsModule.create(builder.statsModule));

    this.storageProvider = DoubleCheck.provider(SleepStatsModule.create(builder.statsModule));

    this.messageProvider = DoubleCheck.provider(AverageModule.create(builder.statsModule, networkProvider, storageProvider));

    this.sleepTrackerProvider = DoubleCheck.provider(MaxModule.create(builder.statsModule));

    this.reminderListProvider = DoubleCheck.provider(MinModule.create(builder.statsModule));

    this.alarmProvider = DoubleCheck.provider(MedianModule.create(builder.statsModule));

    this.soundSetProvider = DoubleCheck.provider(MeanModule.create(builder.statsModule));

    // The summary calculator combines the max, min, totals, median and mean holders. Its min and
    // totals are the same instances the period calculator gets.
    this.therapyStateProvider = DoubleCheck.provider(SummaryModule.create(
        builder.statsModule,
        sleepTrackerProvider,
        reminderListProvider,
        networkProvider,
        alarmProvider,
        this.soundSetProvider));

    this.buildersProvider = DoubleCheck.provider(CountModule.create(builder.statsModule));

    this.soundListProvider = DoubleCheck.provider(RangeModule.create(builder.statsModule));

    // The period calculator uses the count, min, totals, sleep-stats and range holders.
    this.sessionStateProvider = DoubleCheck.provider(PeriodModule.create(
        builder.statsModule,
        buildersProvider,
        reminderListProvider,
        networkProvider,
        storageProvider,
        soundListProvider));
  }

  @Override
  public void injectCalendar(CalendarFragment calendarFragment) {
    injectCalendarFragment(calendarFragment);
  }

  @Override
  public void injectMoreDetail(DetailFragmentBase detailFragment) {
    injectDetailFragment(detailFragment);
  }

  private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
    CalendarFragmentInjector.injectUsageRepository(instance, profileProvider.get());
    return instance;
  }

  private DetailFragmentBase injectDetailFragment(DetailFragmentBase instance) {
    // Setters run in order. A null from getActivityScope throws before anything is set, but a null
    // resources or locale in the later calls throws after the earlier setters have already run,
    // leaving the fragment partly filled.
    DetailFragmentInjector.setSharedState(instance, Preconditions.checkNotNull(
        appDependencies.getActivityScope(), "Cannot return null from a non-@Nullable component method"));
    DetailFragmentInjector.setDataSource(instance, profileProvider.get());
    DetailFragmentInjector.setSummaryBuilder(instance, messageProvider.get());
    DetailFragmentInjector.setWeeklyCalculator(instance, therapyStateProvider.get());
    DetailFragmentInjector.setMonthlyCalculator(instance, sessionStateProvider.get());
    DetailFragmentInjector.setRangeFormatter(instance, createDetailPresenter());
    DetailFragmentInjector.setLabelFormatter(instance, createDetailFormatter());
    DetailFragmentInjector.setLocale(instance, Preconditions.checkNotNull(
        appDependencies.getLocale(), "Cannot return null from a non-@Nullable component method"));
    // A new DurationFormatter is created for each injection.
    DetailFragmentInjector.setConverter(instance, new DurationFormatter());
    return instance;
  }

  /**
   * Collects the modules and the app component needed to build this component.
   */
  public static final class Builder {
    private StatsModule statsModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Example: calling build() without setComponent throws IllegalStateException with the message
     * "com.albenix.sleepstyle.stories.base.AppComponent must be set".
     */
    public StoriesInjector build() {
      // statsModule is private to this Builder and assigned nowhere else, so every component gets
      // its own default StatsModule.
      if (statsModule == null) {
        this.statsModule = new StatsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ComponentFactory(this);
    }
    public Builder setComponent(AppComponent component) {
      // A null component fails here with NullPointerException, before build() is reached.
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Each get() asks the component again. Because deviceProvider is memoized, this adapter is read
   * only when LocalSleepData is first created.
   */
  private static class UserProvider implements Provider<ConfigStore> {
    private final AppComponent component;

    UserProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigStore get() {
      return Preconditions.checkNotNull(
          component.getUserSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Handed to Navigator, DialogHelper, StoryAggregator and the LocalSleepData lambda. Each get()
   * returns the component's getAnalytics(), which is its Clock.
   */
  private static class CoreProvider implements Provider<Clock> {
    private final AppComponent component;

    CoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Clock get() {
      return Preconditions.checkNotNull(
          component.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds UsageSourceProviderFactory. The detail fragment reads getActivityScope directly rather
   * than through this adapter.
   */
  private static class ActivityScopeProvider implements Provider<DemoModePreferences> {
    private final AppComponent component;

    ActivityScopeProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public DemoModePreferences get() {
      return Preconditions.checkNotNull(
          component.getActivityScope(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
