package com.albenix.sleepstyle.data.api;

import org.joda.time.DateTime;

/**
 * A synced range as read from stored JSON; either end is null when it was not stored.
 */
public class SyncRangeResponse {
    private final DateTime start;
    private final DateTime end;

    public SyncRangeResponse(DateTime start, DateTime end) {
        this.start = start;
        this.end = end;
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }
}
