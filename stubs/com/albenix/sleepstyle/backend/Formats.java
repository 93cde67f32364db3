package com.albenix.sleepstyle.backend;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Part of the stand-in for the vendor backend (see BackendServer): the date-time forms on the
 * wire, as the app's DateFormats writes and reads them.
 */
final class Formats {
    private static final DateTimeFormatter MILLIS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter NO_MILLIS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private Formats() {
    }

    /** ISO-8601 with an offset or Z, seconds and fraction optional; null when it is not one. */
    static Instant parseInstant(String text) {
        try {
            return OffsetDateTime.parse(text).toInstant();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** 2024-05-01T22:10:00.000Z */
    static String millis(Instant instant) {
        return MILLIS.format(instant);
    }

    /** 2024-05-01T22:10:00Z */
    static String noMillis(Instant instant) {
        return noMillis(instant, ZoneOffset.UTC);
    }

    /** 2024-05-01T17:10:00-05:00 */
    static String noMillis(Instant instant, ZoneOffset offset) {
        return NO_MILLIS.format(instant.atOffset(offset));
    }
}
