/*
 * Tracks a backward walk over a time range in chunks. The first chunk ends at rangeEnd. Each
 * chunk's lower bound is its end, optionally moved back lookbackDays first, then snapped to
 * DayCutoffs.noonTime in the zone, and advance() makes that bound's date the next chunk's end. The
 * walk is complete once an aligned start is on or before rangeStart, and instances are mutable
 * with no synchronization.
 */
package com.albenix.sleepstyle.relay.sync;

import com.albenix.sleepstyle.util.DayCutoffs;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class RelayWindow {

    private final DateTimeZone zone;
    private boolean applyLookback;
    private int lookbackDays;
    private int chunkCount;
    /**
     * Upper bound of the current chunk, printed as chunkRangeEnd; it starts at rangeEnd and
     * changes only in advance().
     */
    private DateTime chunkStart;
    private DateTime rangeStart;
    private DateTime rangeEnd;

    public RelayWindow(DateTime rangeStart, DateTime rangeEnd, DateTimeZone zone, int lookbackDays, boolean applyLookback) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.chunkStart = rangeEnd;
        this.zone = zone;
        this.chunkCount = 0;
        this.lookbackDays = lookbackDays;
        this.applyLookback = applyLookback;
    }

    // With lookback enabled the chunk reaches back lookbackDays but never before rangeStart;
    // the result is then snapped to the noon cutoff in the zone.
    private DateTime alignToChunkStart(DateTime requestedStart) {
        if (applyLookback) {
            DateTime lookbackStart = requestedStart.minusDays(lookbackDays);
            // If rangeStart is on or after the lookback point, the chunk reaches back only to
            // rangeStart, for example 3 days back from 15:00 on day D with rangeStart at 08:00 on
            // day D−1 gives 08:00 on D−1.
            if (!rangeStart.isBefore(lookbackStart)) lookbackStart = rangeStart;
            requestedStart = lookbackStart;
        }
        // The compare uses 12:00 in the zone: 15:00 on day D is after it and maps to day D, while
        // 09:00 or exactly 12:00 maps to day D−1, so snapping can land before a clamped
        // rangeStart, which isComplete counts as done.
        boolean isAfterNoon = requestedStart.isAfter(requestedStart.withZone(zone).withTime(12, 0, 0, 0));
        return isAfterNoon? requestedStart.withZone(zone).withTime(DayCutoffs.noonTime)
                : requestedStart.withZone(zone).minusDays(1).withTime(DayCutoffs.noonTime);
    }

    // Times before noon count toward the previous day's session.
    private LocalDate sessionDateOf(DateTime start) {
        DateTime zoneStart = start.withZone(zone);
        LocalTime noonTime = new LocalTime(12, 0, 0, 0);
        DateTime noonOfChunk = zoneStart.withTime(noonTime);
        // Exactly 12:00 counts as the same date here, whereas alignToChunkStart maps 12:00 to the
        // previous day.
        boolean isDateAfterInZone = zoneStart.isAfter(noonOfChunk) || zoneStart.isEqual(noonOfChunk);
        return isDateAfterInZone? zoneStart.toLocalDate() : zoneStart.toLocalDate().minusDays(1);
    }

    public DateTime getRangeEnd() {
        return rangeEnd;
    }

    public DateTime getChunkStart() {
        return chunkStart;
    }

    public LocalDate getChunkDate() {
        return sessionDateOf(getChunkStart());
    }

    /**
     * Recomputed on every call from chunkStart and the lookback settings, so it reflects advance()
     * immediately.
     */
    public DateTime getAlignedChunkStart () {
        return alignToChunkStart(chunkStart);
    }

    public LocalDate getAlignedChunkDate() {
        return sessionDateOf(getAlignedChunkStart());
    }

    public boolean isComplete() {
        DateTime alignedChunkStart = getAlignedChunkStart();
        // Equality counts as complete, so a rangeStart that sits exactly on an aligned cutoff
        // stops at that chunk rather than loading another.
        return alignedChunkStart.isBefore(rangeStart) || alignedChunkStart.isEqual(rangeStart);
    }

    public void advance() {
        // The next chunk ends at DayCutoffs.endOfDayTime on the zone date of the current aligned
        // start.
        chunkStart = getAlignedChunkStart().withTime(DayCutoffs.endOfDayTime);
        chunkCount += 1;
    }

    @Override public String toString() {
        return "Relay{" +
                "rangeStart=" + rangeStart +
                ", rangeEnd=" + rangeEnd +
                ", chunkRangeStart=" + getAlignedChunkStart() +
                ", chunkRangeEnd=" + chunkStart +
                '}';
    }
}
