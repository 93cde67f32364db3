/*
 * Marks the latest day in the usage map, which is not necessarily the current date. It does this
 * through that day's selection drawable rather than its background, and only while that day is in
 * the shown month.
 */
package com.albenix.sleepstyle.stories.therapy.calendar;

import androidx.core.content.res.ResourcesCompat;

import com.albenix.sleepstyle.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.SortedMap;

import org.joda.time.LocalDate;

import com.albenix.sleepstyle.data.builder.DailyMetric;

public class TodayDecorator extends UsageDayDecorator {

    protected TodayDecorator(MaterialCalendarView calendarView,
                             SortedMap<LocalDate, DailyMetric> usage) {
        super(calendarView, usage);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.calendar_circle_present_day, null));
    }

    @Override
    public boolean shouldDecorate(CalendarDay date) {
        if (!isInCurrentMonth(date)) {
            return false;
        }

        // lastKey would throw on an empty map, so this check must come first.
        if (usageByDate.isEmpty()) {
            return false;
        }

        // Converts the calendar day to a LocalDate through its date fields before comparing it
        // with the newest key.
        return usageByDate.lastKey().isEqual(LocalDate.fromDateFields(date.getDate()));
    }
}
