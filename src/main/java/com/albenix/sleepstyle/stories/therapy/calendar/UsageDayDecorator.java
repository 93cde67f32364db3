/*
 * Base for the usage day decorators. It holds the calendar and the usage map, and gives subclasses
 * a per-day metric lookup, the calendar's resources, and a check against the shown month.
 */
package com.albenix.sleepstyle.stories.therapy.calendar;

import android.content.res.Resources;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public abstract class UsageDayDecorator implements DayViewDecorator {

    protected final MaterialCalendarView calendarView;
    protected final SortedMap<LocalDate, DailyMetric> usageByDate;

    protected UsageDayDecorator(MaterialCalendarView calendarView,
            SortedMap<LocalDate, DailyMetric> usage) {
        this.calendarView = calendarView;
        usageByDate = usage;
    }

    protected DailyMetric getUsage(CalendarDay date) {
        // Map keys are LocalDate, so the CalendarDay is converted through its Date fields. A day
        // missing from the map gives null.
        return usageByDate.get(LocalDate.fromDateFields(date.getDate()));
    }

    protected Resources getResources() {
        return calendarView.getResources();
    }

    protected boolean isInCurrentMonth(CalendarDay date) {
        // Compares only month numbers, and reads the calendar's shown date at call time so the
        // check follows navigation.
        return calendarView.getCurrentDate().getMonth() == date.getMonth();
    }
}
