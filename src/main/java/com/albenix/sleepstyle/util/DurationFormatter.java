/*
 * Turns fractional hours into an "h:mm" string, rounding to the nearest minute.
 */
package com.albenix.sleepstyle.util;

import java.util.Locale;

public class DurationFormatter {
    public String formatHoursMinutes(double numHours) {
        int hoursPart = (int) numHours;
        // Example: 1.5 hours gives 90 % 60 = 30, so the result is "1:30".
        int minutesPart = (int) Math.round(numHours * 60 % 60);
        // Example: 7.999 hours gives 479.94 % 60 = 59.94, which rounds to 60; the carry turns it
        // into "8:00".
        if (minutesPart == 60) {
            hoursPart += 1;
            minutesPart = 0;
        }
        return String.format(Locale.US, "%d:%02d", hoursPart, minutesPart);
    }
}
