package com.albenix.sleepstyle.data.builder;

import android.os.Parcel;

import com.albenix.sleepstyle.stories.therapy.sleep.SleepViewState;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;

import org.joda.time.LocalDate;

/**
 * A day the backend lists without therapy time.
 */
public class AuxiliarySample extends DailyMetric {
    public AuxiliarySample(LocalDate date) {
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
