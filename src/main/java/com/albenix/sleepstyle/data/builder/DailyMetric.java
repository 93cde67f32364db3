package com.albenix.sleepstyle.data.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.albenix.sleepstyle.stories.therapy.sleep.SleepViewState;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * One sleep day of therapy metrics, keyed by its date. The four values are, in order: hours of
 * therapy (primary), average mask leak in L/min (secondary), average AHI in events per hour
 * (tertiary) and humidity level (extra). A day without therapy has usage 0.
 */
public abstract class DailyMetric implements Parcelable {
    /** A night of at least this many hours counts as a complied (sleep) night. */
    public static final double COMPLIED_HOURS = 4.0;
    /** A night of at least this many hours counts as extended usage. */
    public static final double EXTENDED_HOURS = 8.0;

    private final LocalDate date;

    protected DailyMetric(LocalDate date) {
        this.date = date;
    }

    public LocalDate getDate() {
        return date;
    }

    /** Hours of therapy. */
    public double getUsage() {
        return getPrimaryValue();
    }

    public double getUsageDuration() {
        return getUsage();
    }

    /** A complied night: at least four hours of therapy. */
    public boolean isHighUsage() {
        return getUsage() >= COMPLIED_HOURS;
    }

    public boolean isExtendedUsage() {
        return getUsage() >= EXTENDED_HOURS;
    }

    public boolean isSleep() {
        return false;
    }

    public boolean isFlagged() {
        return false;
    }

    /** Newer data for the same day has a higher version. */
    public int getVersion() {
        return 0;
    }

    public DateTime getStart() {
        return null;
    }

    public DateTime getEnd() {
        return null;
    }

    /** The level the demo leak series is centred on: the day's average leak. */
    public double getPressure() {
        return getSecondaryValue();
    }

    public double getPrimaryValue() {
        return 0;
    }

    public double getSecondaryValue() {
        return 0;
    }

    public double getTertiaryValue() {
        return 0;
    }

    public double getExtraValue() {
        return 0;
    }

    /** The panels' texts for this day, made by the formatter for this kind of day. */
    public abstract SleepViewState toViewState(SleepModule formatter);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(date);
    }

    /** Reads back any kind of day written by writeToParcel, its class name first. */
    public static final Creator<DailyMetric> CREATOR = new Creator<DailyMetric>() {
        @Override
        public DailyMetric createFromParcel(Parcel source) {
            String kind = source.readString();
            LocalDate date = (LocalDate) source.readSerializable();
            if (DetailedDailyRecord.class.getName().equals(kind)) {
                return DetailedDailyRecord.read(date, source);
            } else if (PeriodStats.class.getName().equals(kind)) {
                return PeriodStats.read(date, source);
            } else if (ExcludedSample.class.getName().equals(kind)) {
                return new ExcludedSample(date);
            } else if (LoadingMetric.class.getName().equals(kind)) {
                return new LoadingMetric();
            }
            return new AuxiliarySample(date);
        }

        @Override
        public DailyMetric[] newArray(int size) {
            return new DailyMetric[size];
        }
    };

    /** The parcel starts with the class name, so CREATOR can make the same kind of day again. */
    protected static void writeKind(DailyMetric metric, Parcel dest) {
        dest.writeString(metric.getClass().getName());
    }
}
