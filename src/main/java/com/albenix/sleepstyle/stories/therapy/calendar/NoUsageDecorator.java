/*
 * Paints the no-usage circle background on days of the shown month that have a metric entry with
 * zero duration. Days missing from the map get no background here, so a day with no data looks
 * different from a day with no usage.
 */
package com.albenix.sleepstyle.stories.therapy.calendar;

import androidx.core.content.res.ResourcesCompat;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public class NoUsageDecorator extends UsageDayDecorator {

    protected NoUsageDecorator(MaterialCalendarView calendarView,
                               SortedMap<LocalDate, DailyMetric> usage) {
        super(calendarView, usage);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.calendar_circle_no_usage_day, null));
    }

    @Override
    public boolean shouldDecorate(CalendarDay date) {
        if (!isInCurrentMonth(date)) {
            return false;
        }

        DailyMetric today = getUsage(date);

        // Only an exact zero matches; positive durations are left to HighUsageDecorator or stay
        // plain.
        return today != null && today.getUsageDuration() == 0;
    }
}
