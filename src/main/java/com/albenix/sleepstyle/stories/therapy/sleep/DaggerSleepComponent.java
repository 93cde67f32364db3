package com.albenix.sleepstyle.stories.therapy.sleep;

import android.content.Context;
import android.content.res.Resources;

import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.data.store.LocalSleepData;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.stats.CountModule;
import com.albenix.sleepstyle.stats.MaxModule;
import com.albenix.sleepstyle.stats.MeanModule;
import com.albenix.sleepstyle.stats.MedianModule;
import com.albenix.sleepstyle.stats.MinModule;
import com.albenix.sleepstyle.stats.PeriodCalculator;
import com.albenix.sleepstyle.stats.PeriodModule;
import com.albenix.sleepstyle.stats.RangeModule;
import com.albenix.sleepstyle.stats.SleepStatsModule;
import com.albenix.sleepstyle.stats.StatsModule;
import com.albenix.sleepstyle.stats.SummaryModule;
import com.albenix.sleepstyle.stats.TotalsModule;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.stats.DateSupplierProviderFactory;
import com.albenix.sleepstyle.stories.stats.DelegatingUsageStoreFactory;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.stories.stats.DialogHelper;
import com.albenix.sleepstyle.stories.stats.Navigator;
import com.albenix.sleepstyle.stories.stats.RandomTimeGeneratorFactory;
import com.albenix.sleepstyle.stories.stats.SeededRandom;
import com.albenix.sleepstyle.stories.stats.StoryRouter;
import com.albenix.sleepstyle.stories.stats.TodayDateProviderFactory;
import com.albenix.sleepstyle.stories.stats.UsageSourceProviderFactory;
import com.albenix.sleepstyle.stories.stats.demo.DemoHistory;
import com.albenix.sleepstyle.stories.stats.demo.DemoStartDate;
import com.albenix.sleepstyle.stories.stats.demo.RandomSource;
import com.albenix.sleepstyle.stories.stats.demo.StoryAggregator;
import com.albenix.sleepstyle.stories.stats.demo.StoryCache;
import com.albenix.sleepstyle.stories.stats.demo.StoryController;
import com.albenix.sleepstyle.stories.stats.demo.StoryCreator;
import com.albenix.sleepstyle.stories.stats.demo.StoryFactory;
import com.albenix.sleepstyle.stories.stats.demo.StoryMapper;
import com.albenix.sleepstyle.stories.stats.demo.StoryOptions;
import com.albenix.sleepstyle.stories.stats.demo.StoryPresenter;
import com.albenix.sleepstyle.stories.stats.demo.StoryState;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartFactory;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartFlavourFactory;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartStyle;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayBoundary;
import com.albenix.sleepstyle.util.DurationFormatter;
import com.albenix.sleepstyle.util.ShortTimeFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Random;

import javax.inject.Provider;

/**
 * Wires SleepFragment from the story component: the stored or generated nights (by demo mode),
 * where the history starts, the week and month stats, the chart parts and the panels' formatter.
 */
public final class DaggerSleepComponent {
    private final AppComponent component;
    private Provider<SleepDataProvider> chartDataProvider;
    private Provider<DateSupplier> historyProvider;
    private Provider<PeriodCalculator> weeklyCalculator;
    private Provider<PeriodCalculator> monthlyCalculator;

    private DaggerSleepComponent(Builder builder) {
        this.component = builder.component;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(Builder builder) {
        Provider<DemoModePreferences> prefs = new Provider<DemoModePreferences>() {
            @Override
            public DemoModePreferences get() {
                return Preconditions.checkNotNull(component.demoModePreferences(), NOT_NULL);
            }
        };
        final Provider<Clock> clock = new Provider<Clock>() {
            @Override
            public Clock get() {
                return Preconditions.checkNotNull(component.clock(), NOT_NULL);
            }
        };
        final Provider<ConfigStore> configStore = new Provider<ConfigStore>() {
            @Override
            public ConfigStore get() {
                return Preconditions.checkNotNull(component.configStore(), NOT_NULL);
            }
        };
        // The local store, as the nights and as the first day of the history.
        final Provider<LocalSleepData> live = DoubleCheck.provider(new Provider<LocalSleepData>() {
            @Override
            public LocalSleepData get() {
                return new LocalSleepData(new DailyMetricStore(configStore.get()), clock.get());
            }
        });

        // Demo mode's generated nights.
        Provider<Random> random = DoubleCheck.provider(RandomSource.create());
        Provider<SeededRandom> seededRandom = DoubleCheck.provider(StoryState.of(random));
        StoryPresenter nights = StoryPresenter.of(StoryFactory.of(seededRandom), StoryCache.of(seededRandom),
                StoryMapper.of(seededRandom), StoryCreator.of(seededRandom),
                StoryAggregator.of(clock, RandomTimeGeneratorFactory.create(seededRandom)), StoryOptions.create());
        Provider<DemoHistory> history = DoubleCheck.provider(StoryController.of(nights, seededRandom));
        Provider<DemoStartDate> demoStart = DoubleCheck.provider(DialogHelper.of(clock));
        Provider<SleepDataProvider> demo = DoubleCheck.provider(StoryRouter.of(Navigator.of(clock), demoStart, history));

        this.chartDataProvider = DoubleCheck.provider((Provider) DelegatingUsageStoreFactory.create(
                UsageSourceProviderFactory.create(prefs, (Provider) live, demo)));
        this.historyProvider = DoubleCheck.provider((Provider) TodayDateProviderFactory.create(
                DateSupplierProviderFactory.create(prefs, (Provider) live, (Provider) demoStart)));

        StatsModule stats = builder.statsModule;
        Provider totals = DoubleCheck.provider(TotalsModule.create(stats));
        Provider extremes = DoubleCheck.provider(MinModule.create(stats));
        this.weeklyCalculator = DoubleCheck.provider(SummaryModule.create(stats, MaxModule.create(stats), extremes,
                totals, MedianModule.create(stats), MeanModule.create(stats)));
        this.monthlyCalculator = DoubleCheck.provider(PeriodModule.create(stats, CountModule.create(stats), extremes,
                totals, SleepStatsModule.create(stats), RangeModule.create(stats)));
    }

    private static final String NOT_NULL = "Cannot return null from a non-@Nullable component method";

    private ChartStyle createChartStyle() {
        return new ChartStyle(Preconditions.checkNotNull(component.resources(), NOT_NULL));
    }

    private SleepModule createSleepModule() {
        Context context = Preconditions.checkNotNull(component.context(), NOT_NULL);
        Resources resources = Preconditions.checkNotNull(component.resources(), NOT_NULL);
        return new SleepModule(resources, new ShortTimeFormatter(context), new DurationFormatter());
    }

    public void inject(SleepFragment fragment) {
        fragment.chartDataProvider = chartDataProvider.get();
        fragment.historyProvider = historyProvider.get();
        fragment.dayDataProvider = createSleepModule();
        fragment.dateRangeProvider = new DayBoundary(Preconditions.checkNotNull(component.clock(), NOT_NULL));
        fragment.flavourFactory = new ChartFlavourFactory(weeklyCalculator.get(), monthlyCalculator.get());
        fragment.chartFactory = new ChartFactory(Preconditions.checkNotNull(component.context(), NOT_NULL),
                createChartStyle());
        fragment.styleConfig = createChartStyle();
        fragment.analyticsTracker = Preconditions.checkNotNull(component.analyticsTracker(), NOT_NULL);
        fragment.eventBus = Preconditions.checkNotNull(component.eventPoster(), NOT_NULL);
        fragment.dataChecker = Preconditions.checkNotNull(component.demoModePreferences(), NOT_NULL);
    }

    public static final class Builder {
        private StatsModule statsModule;
        private AppComponent component;

        private Builder() {
        }

        public Builder component(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public DaggerSleepComponent build() {
            if (statsModule == null) {
                this.statsModule = new StatsModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSleepComponent(this);
        }
    }
}
