package com.albenix.sleepstyle.data.builder;

import android.os.Parcel;

import com.albenix.sleepstyle.stories.therapy.sleep.SleepViewState;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The figures of a week or month around a selected day: averages over the nights with therapy, how
 * many nights were used out of the days of the period, and the period's extremes. As a DailyMetric
 * its values are the averages, dated on the selected day.
 */
public class PeriodStats extends DailyMetric {
    private DateTime start;
    private DateTime end;
    private final double averageUsage;
    private final double averageLeak;
    private final double averageAhi;
    private final double averageHumidity;
    private final boolean mostlySleep;
    private final boolean mostlyFlagged;
    private final SummaryStats extremes;
    private final int nightsUsed;
    private final int days;

    public PeriodStats(LocalDate date, DateTime start, DateTime end, double averageUsage, double averageLeak,
                       double averageAhi, double averageHumidity, boolean mostlySleep, boolean mostlyFlagged,
                       SummaryStats extremes, int nightsUsed, int days) {
        super(date);
        this.start = start;
        this.end = end;
        this.averageUsage = averageUsage;
        this.averageLeak = averageLeak;
        this.averageAhi = averageAhi;
        this.averageHumidity = averageHumidity;
        this.mostlySleep = mostlySleep;
        this.mostlyFlagged = mostlyFlagged;
        this.extremes = extremes;
        this.nightsUsed = nightsUsed;
        this.days = days;
    }

    public DateTime startDate() {
        return start;
    }

    public DateTime endDate() {
        return end;
    }

    public void setStart(DateTime start) {
        this.start = start;
    }

    public void setEnd(DateTime end) {
        this.end = end;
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

    public double getAverageAhi() {
        return averageAhi;
    }

    /** Hours of therapy over the whole period. */
    public double totalDuration() {
        return averageUsage * nightsUsed;
    }

    public int nightsUsed() {
        return nightsUsed;
    }

    public int days() {
        return days;
    }

    /** The share of the period's days with therapy, in whole percent. */
    public int usagePercent() {
        return days == 0 ? 0 : (int) Math.round(nightsUsed * 100.0 / days);
    }

    public double minimum() {
        return extremes == null ? 0 : extremes.getMinHumidity();
    }

    public double maximum() {
        return extremes == null ? 0 : extremes.getMaxHumidity();
    }

    @Override
    public boolean isSleep() {
        return mostlySleep;
    }

    @Override
    public boolean isFlagged() {
        return mostlyFlagged;
    }

    @Override
    public double getPrimaryValue() {
        return averageUsage;
    }

    @Override
    public double getSecondaryValue() {
        return averageLeak;
    }

    @Override
    public double getTertiaryValue() {
        return averageAhi;
    }

    @Override
    public double getExtraValue() {
        return averageHumidity;
    }

    @Override
    public SleepViewState toViewState(SleepModule formatter) {
        return formatter.formatPeriod(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeKind(this, dest);
        super.writeToParcel(dest, flags);
        dest.writeSerializable(start);
        dest.writeSerializable(end);
        dest.writeDouble(averageUsage);
        dest.writeDouble(averageLeak);
        dest.writeDouble(averageAhi);
        dest.writeDouble(averageHumidity);
        dest.writeInt(mostlySleep ? 1 : 0);
        dest.writeInt(mostlyFlagged ? 1 : 0);
        dest.writeInt(nightsUsed);
        dest.writeInt(days);
        SummaryStats e = extremes == null ? new SummaryStats(0, 0, 0, 0, 0, 0, 0, 0) : extremes;
        dest.writeDoubleArray(new double[] {e.getMaxAhi(), e.getMinAhi(), e.getMaxUsage(), e.getMinUsage(),
                e.getMaxLeak(), e.getMinLeak(), e.getMaxHumidity(), e.getMinHumidity()});
    }

    static PeriodStats read(LocalDate date, Parcel source) {
        DateTime start = (DateTime) source.readSerializable();
        DateTime end = (DateTime) source.readSerializable();
        double usage = source.readDouble();
        double leak = source.readDouble();
        double ahi = source.readDouble();
        double humidity = source.readDouble();
        boolean sleep = source.readInt() == 1;
        boolean flagged = source.readInt() == 1;
        int nights = source.readInt();
        int days = source.readInt();
        double[] e = source.createDoubleArray();
        return new PeriodStats(date, start, end, usage, leak, ahi, humidity, sleep, flagged,
                new SummaryStats(e[0], e[1], e[2], e[3], e[4], e[5], e[6], e[7]), nights, days);
    }
}
