package com.albenix.sleepstyle.stories.therapy.sleep;

import android.view.View;

/**
 * What the sleep screen's panels show for the selected day or period. A null text hides its view.
 */
public class SleepViewState {
    public String leakCondition;
    public String ahiValue;
    public String sleepHoursValue;
    public String sleepHoursFromLabel;
    public String sleepHoursFromValue;
    public String sleepHoursToLabel;
    public String sleepHoursToValue;
    public String leakDetail;
    public String ahiDetail;
    public String sleepHoursDetail;
    public String bottomYear;
    public boolean openHoursSleepDrawer;
    public boolean openLeakDrawer;

    /** No therapy on the day: the no-data texts show instead of the values. */
    public boolean noData;
    /** The leak drawer offers the mask-leak help. */
    public boolean leakHelp;
    public boolean calendarEnabled;
    public boolean moreDetailEnabled;

    private static int visibleIf(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public int getNoDataVisibility() {
        return visibleIf(noData);
    }

    public int getLeakNoDataVisibility() {
        return visibleIf(noData);
    }

    public int getAhiSuffixVisibility() {
        return visibleIf(ahiValue != null);
    }

    public int getAhiNoDataVisibility() {
        return visibleIf(noData);
    }

    public int getSleepHoursTitleVisibility() {
        return visibleIf(sleepHoursValue != null || noData);
    }

    public int getSleepHoursValueIconVisibility() {
        return visibleIf(sleepHoursValue != null);
    }

    public int getSleepHoursNoDataVisibility() {
        return visibleIf(noData);
    }

    public int getBottomYearVisibility() {
        return visibleIf(bottomYear != null);
    }

    public int leakMoreDetailVisibility() {
        return visibleIf(leakHelp);
    }

    public boolean isCalendarEnabled() {
        return calendarEnabled;
    }

    public boolean isMoreDetailEnabled() {
        return moreDetailEnabled;
    }
}
