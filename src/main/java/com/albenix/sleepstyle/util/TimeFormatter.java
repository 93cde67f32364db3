/*
 * Prints a time in the default locale's short time style, through one DateFormat per instance.
 */
package com.albenix.sleepstyle.util;

import java.text.DateFormat;

import org.joda.time.DateTime;

public class TimeFormatter {

    private DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

    public String formatTime(DateTime time) {
        return timeFormat.format(time.toDate());
    }
}
