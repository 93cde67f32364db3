/*
 * Mutable start and end times of a synced span, filled by ResponseMapper.toSyncedRange or
 * createDefault. The setters change either end in place with no ordering check.
 */
package com.albenix.sleepstyle.data.sync;

import com.albenix.sleepstyle.constants.MinDate;

import org.joda.time.DateTime;

public class SyncedRange {

    private DateTime start;
    private DateTime end;

    public SyncedRange(DateTime start, DateTime end) {
        this.start = start;
        this.end = end;
    }

    public static SyncedRange createDefault() {
        // With both ends at MinDate.minDate, the default is a zero-length range at that instant.
        return new SyncedRange(MinDate.minDate, MinDate.minDate);
    }


    public DateTime getEnd() {
        return end;
    }

    public DateTime getStart() {
        return start;
    }

    public void setEnd(DateTime end) {
        this.end = end;
    }

    public void setStart(DateTime start) {
        this.start = start;
    }

    @Override
    public String toString() {
        return "SyncedRange{" +
                "syncedRangeStart=" + start +
                ", syncedRangeEnd=" + end +
                '}';
    }
}
