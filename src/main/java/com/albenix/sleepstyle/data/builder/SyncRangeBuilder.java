/*
 * Collects the twelve values of one PeriodStats and hands them to its constructor in build(). Two
 * setter families write the same fields: the RangeBuilder overrides return the interface type,
 * while the with* methods return SyncRangeBuilder, so a chain started through RangeBuilder can
 * reach only the interface setters. Setters can be called in any order and repeated; the last call
 * for a field wins, and build() may be called at any point.
 */
package com.albenix.sleepstyle.data.builder;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Fluent builder for PeriodStats. The RangeBuilder methods delegate to the with* setters, which
 * return the concrete builder type.
 */
public class SyncRangeBuilder implements RangeBuilder {
    private LocalDate date;
    private DateTime start;
    private DateTime end;
    /**
     * Declared here after end, but passed to PeriodStats after deleted and before mode.
     */
    private SummaryStats relay;
    /**
     * The three sleep values and score are all double, so mixing up two of their setters still
     * compiles and swaps the values.
     */
    private double deepSleep;
    private double awake;
    private double lightSleep;
    private double score;
    private boolean synced;
    private boolean deleted;
    /**
     * Stays 0 until mode or withMode is called, and index behaves the same way.
     */
    private int mode;
    private int index;

    @Override
    public RangeBuilder relay(SummaryStats relay) {
        // The SyncRangeBuilder returned by withRelay is dropped, and this method returns the same
        // instance typed as RangeBuilder.
        withRelay(relay);
        return this;
    }

    @Override
    public RangeBuilder synced(boolean synced) {
        withSynced(synced);
        return this;
    }

    @Override
    public RangeBuilder deleted(boolean deleted) {
        withDeleted(deleted);
        return this;
    }

    @Override
    public RangeBuilder deepSleep(double deepSleep) {
        withDeepSleep(deepSleep);
        return this;
    }

    @Override
    public RangeBuilder start(DateTime start) {
        withStart(start);
        return this;
    }

    @Override
    public RangeBuilder index(int index) {
        withIndex(index);
        return this;
    }

    @Override
    public RangeBuilder score(double score) {
        withScore(score);
        return this;
    }

    @Override
    public RangeBuilder date(LocalDate date) {
        withDate(date);
        return this;
    }

    @Override
    public RangeBuilder lightSleep(double lightSleep) {
        withLightSleep(lightSleep);
        return this;
    }

    @Override
    public RangeBuilder awake(double awake) {
        withAwake(awake);
        return this;
    }

    @Override
    public RangeBuilder end(DateTime end) {
        withEnd(end);
        return this;
    }

    @Override
    public RangeBuilder mode(int mode) {
        withMode(mode);
        return this;
    }

    /**
     * Nothing is validated here. Unset fields reach PeriodStats as null (date, start, end, relay),
     * 0.0, false or 0. Each call makes a new PeriodStats from the current values, so the builder can
     * be changed and built again.
     */
    @Override
    public PeriodStats build() {
        // Argument order is date, start, end, deepSleep, awake, lightSleep, score, synced,
        // deleted, relay, mode, index, and it must match the PeriodStats constructor position by
        // position.
        return new PeriodStats(date, start, end, deepSleep, awake, lightSleep, score, synced, deleted, relay, mode, index);
    }

    public SyncRangeBuilder withAwake(double awake) {
        this.awake = awake;
        return this;
    }

    public SyncRangeBuilder withDate(LocalDate date) {
        this.date = date;
        return this;
    }

    public SyncRangeBuilder withEnd(DateTime end) {
        this.end = end;
        return this;
    }

    public SyncRangeBuilder withScore(double score) {
        this.score = score;
        return this;
    }

    public SyncRangeBuilder withSynced(boolean synced) {
        this.synced = synced;
        return this;
    }

    public SyncRangeBuilder withDeleted(boolean deleted) {
        this.deleted = deleted;
        return this;
    }

    public SyncRangeBuilder withDeepSleep(double deepSleep) {
        this.deepSleep = deepSleep;
        return this;
    }

    public SyncRangeBuilder withIndex(int index) {
        this.index = index;
        return this;
    }

    public SyncRangeBuilder withLightSleep(double lightSleep) {
        this.lightSleep = lightSleep;
        return this;
    }

    public SyncRangeBuilder withStart(DateTime start) {
        this.start = start;
        return this;
    }

    public SyncRangeBuilder withRelay(SummaryStats relay) {
        this.relay = relay;
        return this;
    }

    public SyncRangeBuilder withMode(int mode) {
        this.mode = mode;
        return this;
    }
}
