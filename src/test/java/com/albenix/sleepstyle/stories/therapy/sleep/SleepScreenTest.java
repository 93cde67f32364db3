package com.albenix.sleepstyle.stories.therapy.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.data.sync.DeviceInfo;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.stories.main.MainActivity;
import com.albenix.sleepstyle.stories.stats.demo.DemoOptions;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.SleepChartView;
import com.albenix.sleepstyle.view.widget.AverageLineView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sleep tab of Main: the stored nights as bars, the panels of the selected night, week and
 * month, and the generated nights of demo mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepScreenTest {
    private static final LocalDate FIRST = new LocalDate(2026, 3, 2);
    private static final LocalDate LAST_NIGHT = new LocalDate(2026, 3, 19);
    private AppComponent graph;
    private View screen;
    private SleepChartView chart;

    @Before
    public void signedInWithStoredNights() {
        // 9:00 on the 20th: the last sleep day is the 19th.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 3, 20, 9, 0, DateTimeZone.getDefault()).getMillis());
        SleepStyleApp.isAppInForeground = true;
        BackgroundServiceLauncher.startInProgress = false;
        graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
        graph.registrationEventStream().write(new RegistrationEvent("access-token"));
        graph.sessionRecordStore().write(new SessionBundle(
                new SessionInfo("u-1", "Ada", "Lovelace", new LocalDate(1980, 2, 3), "ada@example.com", "GB", false, true),
                new DeviceRecord(new DeviceInfo("Northwind S10", "S10", "SN-4242", "S10", "2.0"), FIRST),
                null));
        List<DailyMetric> nights = new ArrayList<>();
        for (LocalDate day = FIRST; !day.isAfter(LAST_NIGHT); day = day.plusDays(1)) {
            if (day.getDayOfMonth() == 11) {
                continue;   // a night without therapy
            }
            boolean shortNight = day.getDayOfMonth() == 12;
            DateTime start = day.toDateTimeAtStartOfDay().plusHours(22);
            nights.add(new DetailedDailyRecord(day, start, start.plusHours(shortNight ? 3 : 7), shortNight ? 30 : 10,
                    2, shortNight ? 3 : 7, 3, shortNight, shortNight));
        }
        new DailyMetricStore(graph.configStore()).save(nights);
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void openSleepTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SleepFragment) {
                screen = fragment.getView();
            }
        }
        chart = (SleepChartView) ((ViewGroup) screen.findViewById(R.id.chart_container_ll)).getChildAt(0);
    }

    private String text(int id) {
        TextView view = screen.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private void tapBar(LocalDate night) {
        int position = chart.getAdapter().findPosition(night).get();
        float x = chart.getWidth() * (position + 0.5f) / chart.getAdapter().getCount();
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }

    private void choose(int button) {
        screen.findViewById(button).performClick();
        idle();
        chart = (SleepChartView) ((ViewGroup) screen.findViewById(R.id.chart_container_ll)).getChildAt(0);
    }

    @Test
    public void storedNightsShowAsBarsAndTheSelectedNightInThePanels() {
        openSleepTab();

        assertEquals(18, chart.getAdapter().getCount());
        assertEquals(7f, chart.getData().getValue(0), 0);
        assertEquals(0f, chart.getData().getValue(9), 0);
        assertEquals(3f, chart.getData().getValue(10), 0);
        assertEquals(17, chart.getXIndexSelector().getSelected());
        assertEquals("7:00", text(R.id.sleep_fragment_sleephours_value_tv));
        assertEquals("2.0", text(R.id.sleep_fragment_ahi_value_tv));
        assertEquals(screen.getResources().getString(R.string.sleep_leak_good), text(R.id.sleep_fragment_leak_condition_tv));
        assertEquals("2026", text(R.id.sleep_fragment_bottom_year_tv));
        assertEquals(View.GONE, screen.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sleep_fragment_demo_tv).getVisibility());

        tapBar(new LocalDate(2026, 3, 12));
        assertEquals("3:00", text(R.id.sleep_fragment_sleephours_value_tv));
        assertEquals(screen.getResources().getString(R.string.sleep_leak_high), text(R.id.sleep_fragment_leak_condition_tv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sleep_fragment_leak_more_detail_plus_ib).getVisibility());

        tapBar(new LocalDate(2026, 3, 11));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data).getVisibility());
        assertEquals(null, text(R.id.sleep_fragment_sleephours_value_tv));
        assertTrue(!screen.findViewById(R.id.btn_more_detail).isEnabled());
    }

    @Test
    public void weekAndMonthPanelsShowThePeriodOfTheSelectedNight() {
        openSleepTab();

        choose(R.id.btn_week);
        // The week of the 19th runs past last night, so it is the last seven days.
        assertEquals("7:00", text(R.id.sleep_fragment_sleephours_value_tv));
        assertEquals(screen.getResources().getString(R.string.sleep_hours_period_format, 7, 7, 100),
                text(R.id.sleep_fragment_sleephours_detail_tv));
        tapBar(new LocalDate(2026, 3, 10));
        // Monday the 9th to Sunday the 15th: the 11th without therapy, the short 12th.
        assertEquals("6:20", text(R.id.sleep_fragment_sleephours_value_tv));
        assertEquals(screen.getResources().getString(R.string.sleep_hours_period_format, 6, 7, 86),
                text(R.id.sleep_fragment_sleephours_detail_tv));

        choose(R.id.btn_month);
        // The last 30 days up to last night: 17 nights with therapy.
        assertEquals("6:46", text(R.id.sleep_fragment_sleephours_value_tv));
        assertEquals(screen.getResources().getString(R.string.sleep_hours_period_format, 17, 30, 57),
                text(R.id.sleep_fragment_sleephours_detail_tv));
        AverageLineView leakLine = screen.findViewById(R.id.avg_line_leak);
        assertEquals(View.VISIBLE, leakLine.getVisibility());
        assertEquals(190.0 / 17 / 120, leakLine.getPercent(), 1e-6);

        choose(R.id.btn_day);
        assertEquals(View.GONE, leakLine.getVisibility());
    }

    @Test
    public void demoModeShowsGeneratedNights() {
        graph.demoModePreferences().setDemoMode(true);
        openSleepTab();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.sleep_fragment_demo_tv).getVisibility());
        assertEquals(DemoOptions.HISTORY_DAYS, chart.getAdapter().getCount());
        assertEquals(LAST_NIGHT, chart.getAdapter().getEnd());
        assertEquals(DemoOptions.HISTORY_DAYS - 1, chart.getXIndexSelector().getSelected());
    }
}
