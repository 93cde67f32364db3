package com.albenix.sleepstyle.data.api;

import org.joda.time.DateTime;

/**
 * The synced range part of stored relay info, as JsonRelayReader reads it.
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
