package com.albenix.sleepstyle.stories.therapy.sleep.chart;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.events.DisconnectEvent;
import com.albenix.sleepstyle.events.ErrorEvent;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.SessionRecordEvent;
import com.albenix.sleepstyle.events.SummaryEvent;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;

import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * Puts nights the sync stores into the shown chart. It runs before the sleep screen's own handlers
 * of the same events (priority 1), so the screen reselects on the updated chart. Nights older than
 * the chart's first day need a new chart, which the screen builds on an ErrorEvent. In demo mode
 * the chart shows generated nights and stored ones are left out.
 */
public class ChartUpdater {
    private final SleepChartView view;
    private final ChartDataSet dataSet;
    private final LocalDate startDate;
    private final DemoModePreferences demoMode;
    private final EventPoster eventPoster;

    public ChartUpdater(SleepChartView view, ChartDataSet dataSet, LocalDate startDate, DemoModePreferences demoMode,
                        EventPoster eventPoster) {
        this.view = view;
        this.dataSet = dataSet;
        this.startDate = startDate;
        this.demoMode = demoMode;
        this.eventPoster = eventPoster;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onChartUpdatedEvent(DisconnectEvent event) {
        view.invalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onDbUpdated1(SummaryEvent event) {
        if (event.getSummary() != null) {
            update(event.getSummary().getMetrics());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onDbUpdated2(SessionRecordEvent event) {
        if (event.getRecord() != null && event.getRecord().getNight() != null) {
            DailyMetric night = event.getRecord().getNight();
            SortedMap<LocalDate, DailyMetric> nights = new TreeMap<>();
            nights.put(night.getDate(), night);
            update(nights);
        }
    }

    private void update(SortedMap<LocalDate, DailyMetric> nights) {
        if (demoMode.isDemoMode() || nights.isEmpty()) {
            return;
        }
        if (nights.firstKey().isBefore(startDate)) {
            eventPoster.publish(new ErrorEvent());
            return;
        }
        dataSet.merge(nights);
        view.invalidate();
    }
}
