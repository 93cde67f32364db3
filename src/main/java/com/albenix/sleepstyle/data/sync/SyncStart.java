/*
 * Holds the time a sync starts from; createDefault uses MinDate.minDate, and the constructor
 * accepts null unchecked.
 */
package com.albenix.sleepstyle.data.sync;

import com.albenix.sleepstyle.constants.MinDate;

import org.joda.time.DateTime;

public class SyncStart {
    private final DateTime startTime;

    public SyncStart(DateTime startTime) {
        this.startTime = startTime;
    }

    public static SyncStart createDefault() {
        return new SyncStart(MinDate.minDate);
    }

    public DateTime getStartTime() {
        return startTime;
    }


}
