package com.albenix.sleepstyle.stories.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.data.store.LocalSleepData;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.stories.stats.demo.DemoHistory;
import com.albenix.sleepstyle.stories.stats.demo.DemoOptions;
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
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayBoundary;

import java.util.Collections;
import java.util.SortedMap;

import javax.inject.Provider;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.internal.DoubleCheck;

/** Demo mode: the generated nights the therapy screens and the profile show while it is on. */
@RunWith(RobolectricTestRunner.class)
public class DemoModeTest {
    private DemoModePreferences demoMode;
    private DailyMetricStore store;
    private SleepDataProvider screens;
    private LocalDate sleepDay;

    @Before
    public void setUp() {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 3, 20, 15, 0, DateTimeZone.getDefault()).getMillis());
        final AppComponent graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
        demoMode = graph.demoModePreferences();
        store = new DailyMetricStore(graph.configStore());
        Provider<Clock> clock = graph::clock;
        sleepDay = new DayBoundary(graph.clock()).currentSleepDay();

        // Wired as the profile component wires demo mode.
        Provider<SeededRandom> random = DoubleCheck.provider(StoryState.of(DoubleCheck.provider(RandomSource.create())));
        Provider<DemoHistory> history = DoubleCheck.provider(StoryController.of(StoryPresenter.of(
                StoryFactory.of(random), StoryCache.of(random), StoryMapper.of(random), StoryCreator.of(random),
                StoryAggregator.of(clock, RandomTimeGeneratorFactory.create(random)), StoryOptions.create()), random));
        Provider<SleepDataProvider> demo = DoubleCheck.provider(
                StoryRouter.of(Navigator.of(clock), DialogHelper.of(clock), history));
        Provider<SleepDataProvider> live = () -> new LocalSleepData(store, graph.clock());
        screens = new DelegatingUsageStore(UsageSourceProviderFactory.create(graph::demoModePreferences, live, demo).get());
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void demoModeShowsGeneratedNightsUpToLastNightAndLiveModeTheStoredOnes() {
        store.save(Collections.singletonList(new AuxiliarySample(sleepDay)));
        assertEquals(1, screens.getUsageStats().getMetrics().size());

        demoMode.setDemoMode(true);
        SortedMap<LocalDate, DailyMetric> nights = screens.getUsageStats().getMetrics();
        assertEquals(DemoOptions.HISTORY_DAYS, nights.size());
        assertEquals(sleepDay, nights.lastKey());
        assertEquals(sleepDay.minusDays(DemoOptions.HISTORY_DAYS - 1), nights.firstKey());

        int used = 0;
        for (DailyMetric night : nights.values()) {
            if (night instanceof DetailedDailyRecord) {
                used++;
                assertTrue(night.getUsage() >= DemoOptions.MIN_USAGE_HOURS && night.getUsage() <= DemoOptions.MAX_USAGE_HOURS);
                assertTrue(night.getSecondaryValue() >= DemoOptions.MIN_LEAK && night.getSecondaryValue() <= DemoOptions.MAX_LEAK);
                LocalTime bedtime = night.getStart().toLocalTime();
                assertFalse(bedtime.isBefore(DemoOptions.EARLIEST_BEDTIME) || bedtime.isAfter(DemoOptions.LATEST_BEDTIME));
                assertEquals(night.getDate(), night.getStart().toLocalDate());
                assertEquals(Math.round(night.getUsage() * 60),
                        (night.getEnd().getMillis() - night.getStart().getMillis()) / 60000);
                assertEquals(night.getUsage() < 4, !night.isSleep());
            }
        }
        assertTrue(used > DemoOptions.HISTORY_DAYS / 2 && used < DemoOptions.HISTORY_DAYS);
        // The same nights every time.
        SortedMap<LocalDate, DailyMetric> again = screens.getUsageMap();
        for (DailyMetric night : nights.values()) {
            assertEquals(night.getUsage(), again.get(night.getDate()).getUsage(), 0);
            assertEquals(night.getStart(), again.get(night.getDate()).getStart());
        }

        demoMode.setDemoMode(false);
        assertEquals(1, screens.getUsageStats().getMetrics().size());
    }

    @Test
    public void profileRatingIsTheAverageUsageOfTheDemoNights() {
        demoMode.setDemoMode(true);
        SortedMap<LocalDate, DailyMetric> nights = screens.getUsageMap();
        double sum = 0;
        for (DailyMetric night : nights.values()) {
            sum += night.getUsage();
        }
        float rating = new AverageUsageCalculator(screens).getFloat();
        assertEquals(sum / nights.size(), rating, 1e-3);
        assertNotEquals(0f, rating, 0);
    }
}
