/*
 * Reports the synced range as up to date only when both bounds differ from MinDate.minDate, its
 * start is on or before relayMinStart and its end is on or after deviceEnd.
 */
package com.albenix.sleepstyle.relay.sync;

import com.albenix.sleepstyle.constants.MinDate;
import com.albenix.sleepstyle.util.DateTimes;

import org.joda.time.DateTime;

public class UpToDateChecker {

    public boolean isUpToDate(DateTime syncedStart, DateTime syncedEnd, DateTime deviceEnd, DateTime relayMinStart) {
        if (syncedStart.isEqual(MinDate.minDate)) return false;
        if (syncedEnd.isEqual(MinDate.minDate)) return false;

        return DateTimes.isOnOrBefore(syncedStart, relayMinStart) &&
                DateTimes.isOnOrAfter(syncedEnd, deviceEnd);
    }

}
