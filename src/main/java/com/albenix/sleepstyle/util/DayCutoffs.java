package com.albenix.sleepstyle.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * DayCutoffs determines noon and end of day for a given
 *  calendar day.
 * In addition, it calculates the sleep day/date
 *  for a DateTime, which is the calendar day
 *  that a user sleeps on before midnight.
 * For example, sleep date "15th" may contain dateTimes
 *  between "15th 12:00" time and "16th 11:59:59".
 */
public class DayCutoffs {
    public static final LocalTime noonTime = new LocalTime(12, 0, 0, 0); //noon
    /**
     * This applies to the following calendar day; endOfDayOf adds one day before using it.
     */
    public static final LocalTime endOfDayTime = new LocalTime(11, 59, 59, 999); //end of day

    public static DateTime noonOf(LocalDate date, DateTimeZone zone) {
        return date.toDateTime(noonTime, zone);
    }

    public static DateTime endOfDayOf(LocalDate date, DateTimeZone zone) {
        return date.plusDays(1).toDateTime(endOfDayTime, zone);
    }

    public static LocalDate sleepDateOf(DateTime dateTimeUtc, DateTimeZone offsetZone) {
        DateTime endOfDay = dateTimeUtc.withZone(offsetZone);
        DateTime endOfDayCutoff = endOfDay.withTime(endOfDayTime);
        // Exactly 11:59:59.999 is not after the cutoff, so it falls on the previous sleep day. For
        // example, 16th 11:00 gives 15th and 16th 13:00 gives 16th.
        if (endOfDay.isAfter(endOfDayCutoff)) {
            return endOfDay.toLocalDate();
        } else {
            return endOfDay.toLocalDate().minusDays(1);
        }
    }
}
