package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.albenix.sleepstyle.data.builder.AuxiliarySample;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.events.ErrorEvent;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.SummaryEvent;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sleep chart: a bar a night, taps select a night, nights the sync stores reach the chart. */
@RunWith(RobolectricTestRunner.class)
public class SleepChartTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LocalDate monday = new LocalDate(2026, 3, 9);

    private static DailyMetric night(LocalDate date, double hours) {
        return new DetailedDailyRecord(date, date.toDateTimeAtStartOfDay().plusHours(22),
                date.toDateTimeAtStartOfDay().plusHours(22).plusMinutes((int) (hours * 60)), 10, 2, hours, 3,
                false, hours < 4);
    }

    private SleepChartView chart(ChartType type, SortedMap<LocalDate, DailyMetric> nights) {
        SleepChartView view = new ChartFactory(context, new ChartStyle(context.getResources()))
                .createChart(type, nights, monday, monday.plusDays(9), 200);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 200);
        return view;
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 100, 0));
    }

    @Test
    public void eachDayHasABarAndATapSelectsItsNightAndPeriod() {
        SortedMap<LocalDate, DailyMetric> nights = new TreeMap<>();
        nights.put(monday, night(monday, 7.5));
        nights.put(monday.plusDays(8), night(monday.plusDays(8), 3.0));
        SleepChartView view = chart(ChartType.WEEK, nights);
        final List<Integer> selected = new ArrayList<>();
        ((SelectableChartRenderer) view.getRenderer().getSubRenderers().get(0))
                .setSelectionListener(new XIndexSelectionListener() {
                    @Override
                    public void selectPosition(int position) {
                        selected.add(position);
                    }
                });

        assertEquals(10, (int) view.getScales().getXScale().getCount());
        assertEquals(7.5f, view.getData().getValue(0), 0);
        assertEquals(0f, view.getData().getValue(1), 0);
        assertTrue(view.getAdapter().getItem(1) instanceof AuxiliarySample);
        assertEquals(9, view.getAdapter().getLastPosition());

        tap(view, 850);
        assertEquals(8, (int) selected.get(0));
        assertEquals(8, view.getXIndexSelector().getSelected());
        assertEquals(monday.plusDays(8), view.getAdapter().getItem(8).getDate());
        // The second week runs past the chart's last day.
        assertArrayEquals(new int[] {7, 9}, ((SelectableChartRenderer) view.getRenderer().getSubRenderers().get(0))
                .selectedSpan(8));
    }

    @Test
    public void storedNightsReachTheChartAndOlderOnesAskForANewChart() {
        SleepChartView view = chart(ChartType.DAY, new TreeMap<LocalDate, DailyMetric>());
        final List<Object> published = new ArrayList<>();
        EventPoster bus = new EventPoster() {
            @Override
            public void dispatch(Object event) {
            }

            @Override
            public void postSticky(Object stickyEvent) {
            }

            @Override
            public void publish(Object event) {
                published.add(event);
            }
        };
        DemoModePreferences demoMode = new DemoModePreferences(
                context.getSharedPreferences("chart-test", Context.MODE_PRIVATE));
        ChartDataSet dataSet = new ChartDataSet(view.getData(), view.getScales(), view.getAdapter(),
                new ChartStyle(context.getResources()));
        ChartUpdater updater = new ChartUpdater(view, dataSet, monday, demoMode, bus);

        MetricsResponse synced = new MetricsResponse();
        synced.add(night(monday.plusDays(2), 6.0));
        updater.onDbUpdated1(new SummaryEvent(synced));
        assertEquals(6.0f, view.getData().getValue(2), 0);
        assertEquals(6.0, view.getAdapter().getItem(2).getUsage(), 0);
        assertTrue(published.isEmpty());

        demoMode.setDemoMode(true);
        MetricsResponse later = new MetricsResponse();
        later.add(night(monday.plusDays(3), 5.0));
        updater.onDbUpdated1(new SummaryEvent(later));
        assertEquals(0f, view.getData().getValue(3), 0);

        demoMode.setDemoMode(false);
        MetricsResponse older = new MetricsResponse();
        older.add(night(monday.minusDays(1), 8.0));
        updater.onDbUpdated1(new SummaryEvent(older));
        assertEquals(1, published.size());
        assertTrue(published.get(0) instanceof ErrorEvent);
    }
}
