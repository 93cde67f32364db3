/*
 * Observable holder for the calendar's shown year, month and day plus an enabled flag, bound to
 * the fragment's layout.
 */
package com.albenix.sleepstyle.stories.therapy.calendar;

import androidx.databinding.BaseObservable;

public class CalendarDateState extends BaseObservable {

    private int year;
    private int month;
    private int day;
    private boolean enabled;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * All fields start at 0, so a state is invalid until setDate runs. A month of 0 passes,
     * because formatTitle feeds it to Calendar.MONTH, which counts from zero.
     */
    public boolean isValid() {
        return year > 0 && month >= 0 && day > 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Notifies only the one property id passed, whereas setDate notifies every property
        // through notifyChange.
        notifyPropertyChanged(59);
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        notifyChange();
    }
}
