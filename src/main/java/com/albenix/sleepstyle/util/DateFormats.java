/*
 * Factory for Joda date-time formatters. Every call builds a new formatter instance.
 */
package com.albenix.sleepstyle.util;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimePrinter;
import org.joda.time.format.ISODateTimeFormat;

public class DateFormats {
    public static DateTimeFormatter millisUtcFormat() {
        // The Z is a quoted literal, and no zone is set, so printing and parsing use the
        // formatter's default zone.
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    public static DateTimeFormatter utcNoMillisFormat() {
        // ISO date-time with seconds and a zone offset but no millis, always printed in UTC.
        return ISODateTimeFormat.dateTimeNoMillis().withZoneUTC();
    }

    public static DateTimeFormatter flexibleUtcFormat() {
        // The parser accepts any ISO date-time form, with or without time, millis or offset. The
        // printer always writes the full ISO form with millis, and withZoneUTC makes output UTC.
        DateTimeParser parser = ISODateTimeFormat.dateTimeParser().getParser();
        DateTimePrinter printer = ISODateTimeFormat.dateTime().getPrinter();
        return new DateTimeFormatterBuilder()
                .append(printer, parser)
                .toFormatter().withZoneUTC();
    }

    public static DateTimeFormatter dateFormat() {
        // Date only, no time or zone fields.
        return DateTimeFormat.forPattern("yyyy-MM-dd");
    }
}
