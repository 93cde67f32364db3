/*
 * Turns a measurement time into a localized "ago" phrase relative to a supplied now. An instant
 * equal to MinDate yields the never string. A span under one minute yields a fixed resource
 * string. Any other span is phrased by PrettyTime in the given locale.
 */
package com.albenix.sleepstyle.util;

import android.content.res.Resources;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.constants.MinDate;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class RelativeTimeFormatter {
    private final Resources resources;
    private final Locale locale;

    public RelativeTimeFormatter(Resources resources, Locale locale) {
        this.resources = resources;
        this.locale = locale;
    }

    private int minutesBetween(DateTime startDateTime, DateTime endDateTime) {
        // Counts whole minutes, truncated, and is negative when endDateTime precedes
        // startDateTime.
        return Minutes.minutesBetween(startDateTime, endDateTime).getMinutes();
    }

    public String formatTimeAgo(DateTime measureTime, DateTime nowTime) {
        // PrettyTime is anchored at nowTime rather than the system clock, so results depend only
        // on the two arguments.
        org.ocpsoft.prettytime.PrettyTime prettyTime = new org.ocpsoft.prettytime.PrettyTime(nowTime.toDate(), locale);

        if (measureTime.isEqual(MinDate.minDate)) {
            return resources.getString(R.string.never);
        } else {
            int timeSpan = minutesBetween(measureTime, nowTime);
            // A measurement after nowTime also lands here, as do gaps under a full minute, e.g. 59
            // seconds gives 0.
            if (timeSpan < 1) {
                return resources.getString(R.string.less_than_a_minute_ago);
            } else {
                return prettyTime.format(measureTime.toDate());
            }
        }
    }
}
