package com.albenix.sleepstyle.relay.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albenix.sleepstyle.data.sync.SyncedRange;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

/** The synced range a relay stores after each chunk, walking back from the device's last session. */
public class RelayRangeTest {

    @Test
    public void anIncrementalRelayMovesTheEndOnlyOnceItsChunksReachTheSyncedDays() {
        DateTime syncedStart = new DateTime(2024, 5, 1, 12, 0, DateTimeZone.UTC);
        DateTime syncedEnd = new DateTime(2024, 5, 5, 11, 59, 59, 999, DateTimeZone.UTC);
        DateTime lastSession = new DateTime(2024, 5, 9, 3, 0, DateTimeZone.UTC);
        SyncedRange range = new SyncedRange(syncedStart, syncedEnd);
        RelayWindow window = new RelayWindow(syncedEnd, lastSession, DateTimeZone.UTC, 7, false);
        RelayRangeApplier applier = new RelayRangeApplier();

        // the newest day alone: the days before it are not loaded yet, so a failure now must
        // leave them unsynced
        applier.applyRange(window, range);
        assertFalse(window.isComplete());
        assertEquals(syncedEnd, range.getEnd());

        while (!window.isComplete()) {
            window.advance();
            applier.applyRange(window, range);
        }
        assertEquals(lastSession, range.getEnd());
        assertEquals(syncedStart, range.getStart());
        assertTrue(new UpToDateChecker().isUpToDate(range.getStart(), range.getEnd(), lastSession, syncedStart));
    }
}
