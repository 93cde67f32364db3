/*
 * Computes the end time handed to RelayWindow from the device's last session time and the synced
 * range, using the cutoffs in DayCutoffs.
 */
package com.albenix.sleepstyle.relay.sync;

import com.albenix.sleepstyle.constants.MinDate;
import com.albenix.sleepstyle.util.DayCutoffs;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RelayStartCalculator {

    private DateTime nextDayStart(DateTime chunkStart, DateTimeZone zone) {
        DateTime nextDayStart = chunkStart.withZone(zone).withTime(DayCutoffs.noonTime);
        // A start after the DayCutoffs.noonTime cutoff of its day moves to the next day; both
        // branches end at DayCutoffs.endOfDayTime in the zone.
        return chunkStart.isAfter(nextDayStart) ?
                chunkStart.withZone(zone).plusDays(1).withTime(DayCutoffs.endOfDayTime) :
                nextDayStart.withTime(DayCutoffs.endOfDayTime);
    }

    public DateTime calculateStart(DateTime lastSessionTime, DateTime rangeStart, DateTime rangeEnd, DateTimeZone zone) {
        if (rangeEnd.isEqual(MinDate.minDate)) return lastSessionTime;
        // When the synced end already reaches the last session, the result comes from the synced
        // start instead of lastSessionTime.
        if (rangeEnd.isEqual(lastSessionTime) || rangeEnd.isAfter(lastSessionTime)) {
            return nextDayStart(rangeStart, zone);
        }
        return lastSessionTime;
    }

}
