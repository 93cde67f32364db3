package com.albenix.sleepstyle.data.builder;

import android.os.Parcel;

import com.albenix.sleepstyle.stories.therapy.sleep.SleepViewState;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;

import org.joda.time.LocalDate;

/**
 * A day that is counted but left out of the sums and extremes of a period.
 */
public class ExcludedSample extends DailyMetric {
    public ExcludedSample(LocalDate date) {
        super(date);
    }

    @Override
    public SleepViewState toViewState(SleepModule formatter) {
        return formatter.formatNoData(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeKind(this, dest);
        super.writeToParcel(dest, flags);
    }
}
