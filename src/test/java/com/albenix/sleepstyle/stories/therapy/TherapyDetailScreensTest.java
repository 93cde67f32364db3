package com.albenix.sleepstyle.stories.therapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.data.sync.DeviceInfo;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.leak.LeakSample;
import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.albenix.sleepstyle.model.storage.LeakFileStore;
import com.albenix.sleepstyle.stories.SignedInUser;
import com.albenix.sleepstyle.stories.main.MainActivity;
import com.albenix.sleepstyle.stories.therapy.calendar.CalendarActivity;
import com.albenix.sleepstyle.stories.therapy.moredetail.MoreDetailActivity;
import com.albenix.sleepstyle.stories.therapy.moredetail.component.LeakSeriesView;
import com.albenix.sleepstyle.stories.therapy.moredetail.period.DateRangeFormatter;
import com.albenix.sleepstyle.stories.therapy.sleep.SleepFragment;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.SleepChartView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the sleep screen: more detail for a night (with its mask leak over the night, from the
 * backend stand-in merged with the samples kept on the device), a week and a month, read against
 * the stored nights; the usage calendar with its decorated days, a day picked and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class TherapyDetailScreensTest {
    private static final String SERIAL = "SN4242";
    private static final LocalDate FIRST = new LocalDate(2026, 3, 2);
    private static final LocalDate LAST_NIGHT = new LocalDate(2026, 3, 19);
    private static final LocalDate NIGHT = new LocalDate(2026, 3, 18);
    private final DateTimeZone zone = DateTimeZone.getDefault();
    private SignedInUser user;
    private AppComponent graph;
    private ActivityController<MainActivity> main;
    private View screen;

    @Before
    public void signedInWithStoredNights() throws Exception {
        // 9:00 on the 20th: the last sleep day is the 19th.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 3, 20, 9, 0, zone).getMillis());
        SleepStyleApp.isAppInForeground = true;
        BackgroundServiceLauncher.startInProgress = false;
        user = new SignedInUser().start();
        graph = user.graph;
        graph.sessionRecordStore().write(new SessionBundle(
                new SessionInfo("u-1", "Ada", "Lovelace", new LocalDate(1980, 2, 3), SignedInUser.EMAIL, "GB", false, true),
                new DeviceRecord(new DeviceInfo("Northwind S10", "S10", SERIAL, "S10", "2.0"), FIRST), null));
        // 7 hours a night from 22:00, leak 10, AHI 2, humidity 3; none on the 11th, 3 hours and a high
        // leak on the 12th; the driest night the 12th, the most humid the 15th.
        List<DailyMetric> nights = new ArrayList<>();
        for (LocalDate day = FIRST; !day.isAfter(LAST_NIGHT); day = day.plusDays(1)) {
            int date = day.getDayOfMonth();
            if (date == 11) {
                nights.add(new AuxiliarySample(day));
                continue;
            }
            DateTime start = day.toDateTimeAtStartOfDay(zone).plusHours(22);
            nights.add(new DetailedDailyRecord(day, start, start.plusHours(date == 12 ? 3 : 7), date == 12 ? 30 : 10,
                    2, date == 12 ? 3 : 7, date == 12 ? 1 : date == 15 ? 5 : 3, date == 12, date == 12));
        }
        new DailyMetricStore(graph.configStore()).save(nights);
    }

    @After
    public void tearDown() {
        user.stop();
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void moreDetailOfANightShowsItAndItsLeakFromTheBackendMergedWithTheDevice() throws Exception {
        String token = graph.maskModelStream().read().get().getToken();
        post("api/v2/user/device", token, "application/json",
                "{\"SerialNumber\":\"" + SERIAL + "\",\"StartDate\":\"2026-03-02T00:00:00Z\"}");
        // Two hours from 22:00 on the 18th: half-hours of leak 20, 30, 40 and 50.
        post("api/v2/data/frame/" + SERIAL, token, "application/xml", frame(at(NIGHT, 22, 0), 20, 30, 40, 50));
        // Kept on the device: the 22:30 sample (the backend's wins) and one the backend lacks.
        LeakFileStore kept = new LeakFileStore(graph.configStore());
        kept.saveLeaks(samples(at(NIGHT, 22, 30), 99, at(NIGHT.plusDays(1), 1, 0), 12));

        View detail = openDetail(null, NIGHT);
        LeakSeriesView chart = detail.findViewById(R.id.daily_detail_leak_chart);
        awaitTrue(() -> chart.getSamples().sampleCount() > 0);

        assertEquals("7:00", text(detail, R.id.daily_detail_hours_tv));
        assertEquals("Mask on 10:00 PM", text(detail, R.id.daily_detail_from_tv));
        assertEquals("Mask off 5:00 AM", text(detail, R.id.daily_detail_to_tv));
        assertEquals("Good mask fit", text(detail, R.id.daily_detail_leak_condition_tv));
        assertEquals("10.0 L/min", text(detail, R.id.daily_detail_leak_tv));
        assertEquals("2.0 events/h", text(detail, R.id.daily_detail_ahi_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.daily_detail_no_data_tv).getVisibility());
        assertEquals(Arrays.asList(at(NIGHT, 22, 0) + "=20.0", at(NIGHT, 22, 30) + "=30.0", at(NIGHT, 23, 0) + "=40.0",
                at(NIGHT, 23, 30) + "=50.0", at(NIGHT.plusDays(1), 1, 0) + "=12.0"), list(chart.getSamples()));
        assertEquals("10:00 PM – 1:00 AM", text(detail, R.id.daily_detail_leak_range_tv));
        // The backend's samples the device lacked are kept now; the device's own stay as they were.
        assertEquals(Arrays.asList(at(NIGHT, 22, 0) + "=20.0", at(NIGHT, 22, 30) + "=99.0", at(NIGHT, 23, 0) + "=40.0",
                at(NIGHT, 23, 30) + "=50.0", at(NIGHT.plusDays(1), 1, 0) + "=12.0"),
                list(kept.loadLeaks(NIGHT, graph.clock().zone())));
    }

    @Test
    public void whenTheLeakCallFailsANightShowsTheLeakKeptOnTheDevice() throws Exception {
        // The backend has no device linked for the account, so it refuses the leak call.
        new LeakFileStore(graph.configStore()).saveLeaks(samples(at(NIGHT, 23, 0), 15, at(NIGHT.plusDays(1), 1, 0), 12,
                at(NIGHT.plusDays(1), 13, 0), 40));

        View detail = openDetail(null, NIGHT);
        LeakSeriesView chart = detail.findViewById(R.id.daily_detail_leak_chart);
        awaitTrue(() -> chart.getSamples().sampleCount() > 0);

        // The sample after noon on the 19th belongs to the next night.
        assertEquals(Arrays.asList(at(NIGHT, 23, 0) + "=15.0", at(NIGHT.plusDays(1), 1, 0) + "=12.0"),
                list(chart.getSamples()));
        assertEquals("7:00", text(detail, R.id.daily_detail_hours_tv));
    }

    @Test
    public void demoModeShowsAGeneratedNightWithItsLeakEveryHalfHourAroundItsAverage() throws Exception {
        graph.demoModePreferences().setDemoMode(true);
        openSleepTab();
        SleepChartView chart = chart();
        DailyMetric night = chart.getAdapter().getItem(chart.getXIndexSelector().getSelected());
        screen.findViewById(R.id.btn_more_detail).performClick();
        View detail = detailScreen(shadowOf(main.get()).getNextStartedActivity());
        LeakSeriesView leak = detail.findViewById(R.id.daily_detail_leak_chart);
        awaitTrue(() -> leak.getSamples().sampleCount() > 0);

        assertEquals(View.VISIBLE, detail.findViewById(R.id.daily_detail_demo_tv).getVisibility());
        assertEquals(LAST_NIGHT, night.getDate());
        int halfHours = 0;
        for (DateTime time = night.getStart(); time.isBefore(night.getEnd()); time = time.plusMinutes(30)) {
            halfHours++;
        }
        assertEquals(halfHours, leak.getSamples().sampleCount());
        assertEquals(night.getStart().getMillis(), leak.getSamples().getSamples().first().timestamp.getMillis());
        double span = Math.max(5, Math.min(Math.abs(night.getPressure() - 10), Math.abs(night.getPressure() - 80)));
        for (LeakSample sample : leak.getSamples().getSamples()) {
            assertTrue(sample.aveLeak >= night.getPressure() - span - 1e-3);
            assertTrue(sample.aveLeak <= night.getPressure() + span + 1e-3);
        }
    }

    @Test
    public void moreDetailOfAWeekShowsTheWeekAndAllNights() throws Exception {
        View detail = openDetail(R.id.btn_week, new LocalDate(2026, 3, 10));
        awaitTrue(() -> card(detail, 6).length() > 0);

        // Monday the 9th to Sunday the 15th: six nights, 38 hours, the 12th's leak of 30 in the average.
        assertEquals("38:00", card(detail, 6));
        assertEquals("13.3 L/min", card(detail, 2));
        assertEquals("2.0 events/h", card(detail, 4));
        assertEquals("1.0", card(detail, 8));
        assertEquals("5.0", card(detail, 9));
        // All 17 nights: 6:46 a night, leak 190 / 17.
        assertEquals("6:46", card(detail, 7));
        assertEquals("11.2 L/min", card(detail, 3));
        assertEquals("2.0 events/h", card(detail, 5));
        assertEquals(View.VISIBLE, ((ViewGroup) detail).getChildAt(0).getVisibility());
        assertEquals(new DateRangeFormatter(detail.getResources(), Locale.getDefault()).formatRange(
                at(new LocalDate(2026, 3, 9), 0, 0), at(new LocalDate(2026, 3, 15), 0, 0)), title());
    }

    @Test
    public void moreDetailOfTheRunningMonthShowsTheLast30Days() throws Exception {
        View detail = openDetail(R.id.btn_month, new LocalDate(2026, 3, 10));
        awaitTrue(() -> card(detail, 6).length() > 0);

        // 18 February to last night: 17 nights of 115 hours.
        assertEquals("115:00", card(detail, 6));
        assertEquals("11.2 L/min", card(detail, 2));
        assertEquals("1.0", card(detail, 8));
        assertEquals("5.0", card(detail, 9));
        assertEquals("Last 30 days", title());
    }

    @Test
    public void theCalendarMarksTheDaysPagesMonthsAndAPickedDayShowsOnTheSleepScreen() throws Exception {
        DateTime february = new LocalDate(2026, 2, 20).toDateTimeAtStartOfDay(zone).plusHours(22);
        new DailyMetricStore(graph.configStore()).save(Arrays.asList(new DetailedDailyRecord(february.toLocalDate(),
                february, february.plusHours(8), 10, 2, 8, 3, false, false)));
        openSleepTab();
        screen.findViewById(R.id.btn_calendar).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        main.pause().stop();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, opened).setup().get();
        awaitTrue(() -> dayView(calendar, 2, 19) != null && selection(dayView(calendar, 2, 19)) != null);
        // The title with the previous and next buttons above the calendar.
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) calendar.findViewById(R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("March 2026", ((TextView) header.getChildAt(1)).getText().toString());

        // Last night the latest day, the complied nights high usage, the night without therapy no usage.
        assertEquals(color(calendar, R.drawable.calendar_circle_present_day), color(selection(dayView(calendar, 2, 19))));
        assertEquals(color(calendar, R.drawable.calendar_circle_high_usage_day), color(background(dayView(calendar, 2, 18))));
        assertEquals(color(calendar, R.drawable.calendar_circle_no_usage_day), color(background(dayView(calendar, 2, 11))));
        assertNull(background(dayView(calendar, 2, 12)));

        header.getChildAt(0).performClick();
        idle();
        assertEquals("February 2026", ((TextView) header.getChildAt(1)).getText().toString());
        assertEquals(color(calendar, R.drawable.calendar_circle_high_usage_day), color(background(dayView(calendar, 1, 20))));
        header.getChildAt(2).performClick();
        idle();
        assertEquals("March 2026", ((TextView) header.getChildAt(1)).getText().toString());

        dayView(calendar, 2, 12).performClick();
        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        shadowOf(main.get()).receiveResult(opened, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        main.restart().resume();
        idle();

        assertEquals((int) chart().getAdapter().findPosition(new LocalDate(2026, 3, 12)).get(),
                chart().getXIndexSelector().getSelected());
        assertEquals("3:00", text(screen, R.id.sleep_fragment_sleephours_value_tv));
        assertEquals("High mask leak", text(screen, R.id.sleep_fragment_leak_condition_tv));
    }

    // the sleep screen

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Runs the main looper until the condition holds, as the background loads answer. */
    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void openSleepTab() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SleepFragment) {
                screen = fragment.getView();
            }
        }
    }

    private SleepChartView chart() {
        return (SleepChartView) ((ViewGroup) screen.findViewById(R.id.chart_container_ll)).getChildAt(0);
    }

    private void tapBar(LocalDate night) {
        SleepChartView chart = chart();
        int position = chart.getAdapter().findPosition(night).get();
        float x = chart.getWidth() * (position + 0.5f) / chart.getAdapter().getCount();
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }

    /** Opens more detail from the sleep screen for the night, in the chosen scope (null: a night). */
    private View openDetail(Integer scope, LocalDate night) {
        openSleepTab();
        if (scope != null) {
            screen.findViewById(scope).performClick();
            idle();
        }
        tapBar(night);
        screen.findViewById(R.id.btn_more_detail).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(scope == null ? DeepLinks.dayDetailUri : scope == R.id.btn_week ? DeepLinks.weekDetailUri
                : DeepLinks.monthDetailUri, intent.getData());
        return detailScreen(intent);
    }

    private Activity detailActivity;

    private View detailScreen(Intent intent) {
        detailActivity = Robolectric.buildActivity(MoreDetailActivity.class, intent).setup().get();
        idle();
        return ((ViewGroup) detailActivity.findViewById(R.id.content)).getChildAt(0);
    }

    private String title() {
        return String.valueOf(detailActivity.getTitle());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the week or month screen's view tagged binding_n in its layout. */
    private static String card(View detail, int n) {
        return ((TextView) ((ViewGroup) detail).getChildAt(n - 1)).getText().toString();
    }

    // the calendar's day views (material-calendarview keeps them package-private)

    /** The shown day view of the date, the month 0-based as material-calendarview counts. */
    private static View dayView(Activity calendar, int month, int dayOfMonth) {
        List<View> found = new ArrayList<>();
        collectDays(calendar.findViewById(R.id.calendar_view), found);
        for (View day : found) {
            Object date = ReflectionHelpers.callInstanceMethod(day, "getDate");
            if (ReflectionHelpers.<Integer>callInstanceMethod(date, "getMonth") == month
                    && ReflectionHelpers.<Integer>callInstanceMethod(date, "getDay") == dayOfMonth
                    && day.isShown()) {
                return day;
            }
        }
        return null;
    }

    private static void collectDays(View view, List<View> found) {
        if (view.getClass().getSimpleName().equals("DayView")) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDays(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static Drawable background(View day) {
        return ReflectionHelpers.getField(day, "customBackground");
    }

    private static Drawable selection(View day) {
        return ReflectionHelpers.getField(day, "selectionDrawable");
    }

    private static int color(Drawable circle) {
        return ((GradientDrawable) circle).getColor().getDefaultColor();
    }

    private static int color(Activity activity, int circle) {
        return color(ResourcesCompat.getDrawable(activity.getResources(), circle, null));
    }

    // the backend stand-in and the leak store

    private DateTime at(LocalDate day, int hour, int minute) {
        return day.toDateTime(new org.joda.time.LocalTime(hour, minute), zone);
    }

    private static LeakSampleSet samples(Object... timesAndLeaks) {
        LeakSampleSet set = new LeakSampleSet();
        for (int i = 0; i < timesAndLeaks.length; i += 2) {
            set.add(new LeakSample((DateTime) timesAndLeaks[i], ((Number) timesAndLeaks[i + 1]).doubleValue()));
        }
        return set;
    }

    private List<String> list(LeakSampleSet set) {
        List<String> samples = new ArrayList<>();
        for (LeakSample sample : set.getSamples()) {
            samples.add(sample.timestamp.withZone(zone) + "=" + sample.aveLeak);
        }
        return samples;
    }

    /** A device report with one session from start: 15 two-minute entries at each leak. */
    private static String frame(DateTime start, int... leaks) {
        StringBuilder xml = new StringBuilder("<Sessions><Session><SessionTimeStamp>")
                .append(ISODateTimeFormat.dateTimeNoMillis().print(start)).append("</SessionTimeStamp>");
        for (int leak : leaks) {
            for (int i = 0; i < 15; i++) {
                xml.append("<DetailedEntry><DLeak>").append(leak).append("</DLeak><DApnea>1</DApnea><DHypop>1</DHypop></DetailedEntry>");
            }
        }
        return xml.append("</Session></Sessions>").toString();
    }

    private void post(String path, String token, String type, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(user.backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", type);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(connection.getResponseCode() < 300);
    }
}
