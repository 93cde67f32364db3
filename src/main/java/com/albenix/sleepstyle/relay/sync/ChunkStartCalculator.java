/*
 * Picks the start of the next relay range from relayMinStart and the synced range.
 */
package com.albenix.sleepstyle.relay.sync;

import com.albenix.sleepstyle.constants.MinDate;

import org.joda.time.DateTime;

public class ChunkStartCalculator {

    public DateTime chooseStart(DateTime relayMinStart, DateTime syncedStart, DateTime syncedEnd) {
        if (syncedStart.isEqual(MinDate.minDate)) {
            return relayMinStart;
        } else if (syncedStart.isAfter(relayMinStart)) {
            return relayMinStart;
        } else {
            // The synced start already lies on or before relayMinStart, so the range resumes at
            // syncedEnd.
            return syncedEnd;
        }
    }
}
