package com.albenix.sleepstyle.stories.therapy.moredetail;

import androidx.databinding.BaseObservable;

/**
 * The fields are public. Assigning them directly skips notifyPropertyChanged, so bound views see
 * only writes made through the setters.
 */
public class HumidityInfo extends BaseObservable {
    public double startTime;
    public double endTime;

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
        notifyPropertyChanged(34);
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
        notifyPropertyChanged(48);
    }

    /** The range's lowest humidity, shown on the left. */
    public void setMin(double min) {
        setStartTime(min);
    }

    /** The range's highest humidity, shown on the right. */
    public void setMax(double max) {
        setEndTime(max);
    }
}
