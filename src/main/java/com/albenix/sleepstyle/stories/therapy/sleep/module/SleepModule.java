package com.albenix.sleepstyle.stories.therapy.sleep.module;

import android.content.res.Resources;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.DetailedDailyRecord;
import com.albenix.sleepstyle.data.builder.LoadingMetric;
import com.albenix.sleepstyle.data.builder.PeriodStats;
import com.albenix.sleepstyle.stories.therapy.sleep.SleepViewState;
import com.albenix.sleepstyle.util.DurationFormatter;
import com.albenix.sleepstyle.util.ShortTimeFormatter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

/**
 * Turns a night, a period, a day without data or the loading placeholder into the sleep panels'
 * texts. Each kind of day calls its own method through DailyMetric.toViewState.
 */
public class SleepModule {
    private final Resources resources;
    private final ShortTimeFormatter timeFormatter;
    private final DurationFormatter durationFormatter;
    private final DateTimeFormatter dayFormat;

    public SleepModule(Resources resources, ShortTimeFormatter timeFormatter, DurationFormatter durationFormatter) {
        this.resources = resources;
        this.timeFormatter = timeFormatter;
        this.durationFormatter = durationFormatter;
        this.dayFormat = DateTimeFormat.mediumDate().withLocale(Locale.getDefault());
    }

    public SleepViewState formatDay(DetailedDailyRecord night) {
        SleepViewState state = withValues(night);
        state.sleepHoursFromLabel = resources.getString(R.string.sleep_mask_on);
        state.sleepHoursFromValue = formatTime(night.getStart());
        state.sleepHoursToLabel = resources.getString(R.string.sleep_mask_off);
        state.sleepHoursToValue = formatTime(night.getEnd());
        state.sleepHoursDetail = resources.getString(R.string.sleep_hours_night_format,
                dayFormat.print(night.getDate()));
        return state;
    }

    public SleepViewState formatPeriod(PeriodStats period) {
        SleepViewState state = withValues(period);
        state.sleepHoursFromLabel = resources.getString(R.string.sleep_period_from);
        state.sleepHoursFromValue = dayFormat.print(period.startDate());
        state.sleepHoursToLabel = resources.getString(R.string.sleep_period_to);
        state.sleepHoursToValue = dayFormat.print(period.endDate());
        state.sleepHoursDetail = resources.getString(R.string.sleep_hours_period_format,
                period.nightsUsed(), period.days(), period.usagePercent());
        return state;
    }

    /** A day without therapy: only the no-data texts show, and there is no detail to open. */
    public SleepViewState formatNoData(DailyMetric day) {
        SleepViewState state = new SleepViewState();
        state.noData = true;
        state.calendarEnabled = true;
        state.bottomYear = String.valueOf(day.getDate().getYear());
        return state;
    }

    /** While the data loads nothing shows and nothing can be opened. */
    public SleepViewState formatLoading(LoadingMetric loading) {
        return new SleepViewState();
    }

    private SleepViewState withValues(DailyMetric metric) {
        SleepViewState state = new SleepViewState();
        state.leakCondition = resources.getString(metric.isFlagged() ? R.string.sleep_leak_high : R.string.sleep_leak_good);
        state.leakDetail = resources.getString(R.string.sleep_mask_leak_format, metric.getSecondaryValue());
        state.ahiValue = String.format(Locale.getDefault(), "%.1f", metric.getTertiaryValue());
        state.ahiDetail = resources.getString(R.string.sleep_ahi_format, metric.getTertiaryValue());
        state.sleepHoursValue = durationFormatter.formatHoursMinutes(metric.getUsage());
        state.bottomYear = String.valueOf(metric.getDate().getYear());
        state.openLeakDrawer = metric.isFlagged();
        state.openHoursSleepDrawer = !metric.isSleep();
        state.leakHelp = metric.isFlagged();
        state.calendarEnabled = true;
        state.moreDetailEnabled = true;
        return state;
    }

    private String formatTime(DateTime time) {
        return time == null ? null : timeFormatter.formatTime(time);
    }
}
