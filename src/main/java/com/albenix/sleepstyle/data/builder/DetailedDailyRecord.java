package com.albenix.sleepstyle.data.builder;

import android.os.Parcel;

import com.albenix.sleepstyle.stories.therapy.sleep.SleepViewState;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * A day with therapy: its start and end, averages, hours of use and flags.
 */
public class DetailedDailyRecord extends DailyMetric {
    private final DateTime start;
    private final DateTime end;
    private final double averageLeak;
    private final double aveAhi;
    private final double totalHours;
    private final double humidity;
    private final boolean highLeak;
    private final boolean lowComplied;

    public DetailedDailyRecord(LocalDate date, DateTime start, DateTime end, double averageLeak, double aveAhi,
                               double totalHours, double humidity, boolean highLeak, boolean lowComplied) {
        super(date);
        this.start = start;
        this.end = end;
        this.averageLeak = averageLeak;
        this.aveAhi = aveAhi;
        this.totalHours = totalHours;
        this.humidity = humidity;
        this.highLeak = highLeak;
        this.lowComplied = lowComplied;
    }

    @Override
    public DateTime getStart() {
        return start;
    }

    @Override
    public DateTime getEnd() {
        return end;
    }

    public double getAverageLeak() {
        return averageLeak;
    }

    public double getAveAhi() {
        return aveAhi;
    }

    public double getHumidity() {
        return humidity;
    }

    public boolean isHighLeak() {
        return highLeak;
    }

    public boolean isLowComplied() {
        return lowComplied;
    }

    /** A night with enough therapy time, as the backend judges it. */
    @Override
    public boolean isSleep() {
        return !lowComplied;
    }

    /** A night with a high mask leak. */
    @Override
    public boolean isFlagged() {
        return highLeak;
    }

    @Override
    public double getPrimaryValue() {
        return totalHours;
    }

    @Override
    public double getSecondaryValue() {
        return averageLeak;
    }

    @Override
    public double getTertiaryValue() {
        return aveAhi;
    }

    @Override
    public double getExtraValue() {
        return humidity;
    }

    @Override
    public SleepViewState toViewState(SleepModule formatter) {
        return formatter.formatDay(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeKind(this, dest);
        super.writeToParcel(dest, flags);
        dest.writeSerializable(start);
        dest.writeSerializable(end);
        dest.writeDouble(averageLeak);
        dest.writeDouble(aveAhi);
        dest.writeDouble(totalHours);
        dest.writeDouble(humidity);
        dest.writeInt(highLeak ? 1 : 0);
        dest.writeInt(lowComplied ? 1 : 0);
    }

    static DetailedDailyRecord read(LocalDate date, Parcel source) {
        return new DetailedDailyRecord(date, (DateTime) source.readSerializable(), (DateTime) source.readSerializable(),
                source.readDouble(), source.readDouble(), source.readDouble(), source.readDouble(),
                source.readInt() == 1, source.readInt() == 1);
    }
}
