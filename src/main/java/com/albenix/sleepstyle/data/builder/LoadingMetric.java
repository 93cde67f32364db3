package com.albenix.sleepstyle.data.builder;

import android.os.Parcel;

import com.albenix.sleepstyle.stories.therapy.sleep.SleepViewState;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;

/**
 * Stands for the day of interest while the data is still loading.
 */
public class LoadingMetric extends DailyMetric {
    public LoadingMetric() {
        super(null);
    }

    @Override
    public SleepViewState toViewState(SleepModule formatter) {
        return formatter.formatLoading(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeKind(this, dest);
        super.writeToParcel(dest, flags);
    }
}
