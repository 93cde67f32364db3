package com.albenix.sleepstyle.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;

import java.util.Arrays;
import java.util.Collections;
import java.util.SortedMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local store of daily metrics, in the app graph's ConfigStore, as the live source reads it. */
@RunWith(RobolectricTestRunner.class)
public class LocalSleepDataTest {
    private ConfigStore configStore;
    private DailyMetricStore store;
    private LocalSleepData live;

    @Before
    public void setUp() {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 3, 20, 9, 0, DateTimeZone.getDefault()).getMillis());
        AppComponent graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
        configStore = graph.configStore();
        store = new DailyMetricStore(configStore);
        live = new LocalSleepData(store, graph.clock());
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static DetailedDailyRecord night(LocalDate date, double hours, double leak, boolean highLeak) {
        DateTime start = date.toDateTimeAtStartOfDay(DateTimeZone.UTC).plusHours(22);
        return new DetailedDailyRecord(date, start, start.plusMinutes((int) (hours * 60)), leak, 1.5, hours, 3,
                highLeak, hours < 4);
    }

    @Test
    public void storedNightsReadBackAsTheyWereWritten() {
        LocalDate first = new LocalDate(2026, 3, 17);
        store.save(Arrays.asList(night(first, 7.5, 12.5, false), new AuxiliarySample(first.plusDays(1)),
                night(first.plusDays(2), 3.0, 30.0, true)));

        SortedMap<LocalDate, DailyMetric> read = live.getUsageStats().getMetrics();
        assertEquals(3, read.size());
        DailyMetric good = read.get(first);
        assertTrue(good instanceof DetailedDailyRecord);
        assertEquals(7.5, good.getUsage(), 1e-9);
        assertEquals(12.5, good.getSecondaryValue(), 1e-9);
        assertEquals(first.toDateTimeAtStartOfDay(DateTimeZone.UTC).plusHours(22).getMillis(), good.getStart().getMillis());
        assertTrue(good.isSleep());
        assertFalse(good.isFlagged());
        assertTrue(read.get(first.plusDays(1)) instanceof AuxiliarySample);
        assertTrue(read.get(first.plusDays(2)).isFlagged());
        assertFalse(read.get(first.plusDays(2)).isSleep());

        assertEquals(first, live.get());
        assertEquals(first.plusDays(2), live.loadToday().get().getDate());
        assertEquals(3.5f, live.getScore(), 1e-6);
        assertFalse(live.loadDaily(first.minusDays(1)).isPresent());
    }

    @Test
    public void aLaterNightReplacesTheStoredOneAndSignOutEmptiesTheStore() {
        LocalDate day = new LocalDate(2026, 3, 18);
        store.save(Collections.singletonList(new AuxiliarySample(day)));
        store.save(Collections.singletonList(night(day, 6.0, 8, false)));
        assertEquals(6.0, live.loadDaily(day).get().getUsage(), 1e-9);
        assertEquals(1, live.getUsageMap().size());

        configStore.clear();
        assertTrue(live.getUsageMap().isEmpty());
        assertFalse(live.loadToday().isPresent());
        assertEquals(new LocalDate(2026, 3, 19), live.get());
    }
}
