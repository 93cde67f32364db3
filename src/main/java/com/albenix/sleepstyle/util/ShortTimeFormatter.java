/*
 * Prints a time of day as hour, minutes and an AM/PM marker on a 12-hour clock.
 */
package com.albenix.sleepstyle.util;

import android.content.Context;

import java.text.SimpleDateFormat;

import org.joda.time.DateTime;

public class ShortTimeFormatter {

    private final SimpleDateFormat timeFormat;

    public ShortTimeFormatter(Context ctx) {
        // Without an explicit locale or zone, SimpleDateFormat uses the device defaults for both.
        timeFormat = new SimpleDateFormat("h:mm a");
    }

    public String formatTime(DateTime time) {
        // Formatting the epoch millis ignores the DateTime's own zone, e.g. 13:05 in the default
        // zone prints 1:05 PM.
        return timeFormat.format(time.getMillis());
    }
}
