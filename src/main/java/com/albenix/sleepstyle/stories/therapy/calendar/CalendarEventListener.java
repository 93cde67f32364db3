/*
 * Callbacks and helpers that the calendar layout binds to: previous, next and title clicks, day
 * and month events, the weekday formatter, and title text built from a CalendarDateState.
 * CalendarFragment implements it and hands itself to the binding.
 */
package com.albenix.sleepstyle.stories.therapy.calendar;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

public interface CalendarEventListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);

    void onPreviousClicked(View view, MaterialCalendarView widget);

    void onNextClicked(View view, MaterialCalendarView widget);

    void onDayClicked(MaterialCalendarView widget, CalendarDay date);

    WeekDayFormatter getWeekDayFormatter();

    CharSequence formatTitle(CalendarDateState dateState);

    void onTitleClicked(View view, MaterialCalendarView widget);
}
