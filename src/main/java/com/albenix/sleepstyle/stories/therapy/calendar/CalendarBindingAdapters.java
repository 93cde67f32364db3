package com.albenix.sleepstyle.stories.therapy.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

/**
 * Static adapters that attach a formatter, listeners and top bar visibility to a
 * MaterialCalendarView.
 */
public class CalendarBindingAdapters {

    public static void bindWeekDayFormatter(MaterialCalendarView calendarView,
                                            WeekDayFormatter formatter) {
        calendarView.setWeekDayFormatter(formatter);
    }

    public static void bindOnDateChanged(MaterialCalendarView calendarView,
                                         final OnDateChangedListener listener) {

        // Adapts the selection callback to a two-argument listener. The selected flag is dropped,
        // so the listener cannot tell selection from deselection. A null listener clears it.
        calendarView.setOnDateChangedListener(listener == null ? null : new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date,
                          boolean selected) {
                listener.onDateChanged(widget, date);
            }
        });
    }

    public static void bindOnMonthChanged(MaterialCalendarView calendarView,
                                          final OnMonthChangedListener listener) {
        // Wraps the caller's listener so callers need to implement only the nested interface. A
        // null listener clears it.
        calendarView.setOnMonthChangedListener(listener == null ? null : new com.prolificinteractive.materialcalendarview.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                listener.onMonthChanged(widget, date);
            }
        });
    }

    public static void bindTopbarVisible(MaterialCalendarView calendarView, boolean visible) {
        calendarView.setTopbarVisible(visible);
    }

    public interface OnDateChangedListener {
        void onDateChanged(MaterialCalendarView widget, CalendarDay date);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
    }
}
