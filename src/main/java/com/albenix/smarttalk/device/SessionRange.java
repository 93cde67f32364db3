/*
 * Parses the first and last session timestamps from a response map using the UTC no-millis format,
 * with both reset to MinDate.minDate when parsing fails.
 */
package com.albenix.smarttalk.device;

import java.util.Map;

import org.joda.time.DateTime;

import com.albenix.sleepstyle.constants.MinDate;
import com.albenix.sleepstyle.util.DateFormats;

public class SessionRange {

    private DateTime firstSession;
    private DateTime lastSession;

    public DateTime getFirstSession() {
        return firstSession;
    }

    public DateTime getLastSession() {
        return lastSession;
    }

    public void parse(Map<String, String> response) {
        try {
            firstSession = DateFormats.utcNoMillisFormat().parseDateTime(response.get("FirstSessionDateTime"));
            lastSession = DateFormats.utcNoMillisFormat().parseDateTime(response.get("LastSessionDateTime"));
        } catch (IllegalArgumentException | UnsupportedOperationException error) {
            firstSession = MinDate.minDate;
            lastSession = MinDate.minDate;
        }
    }
}
