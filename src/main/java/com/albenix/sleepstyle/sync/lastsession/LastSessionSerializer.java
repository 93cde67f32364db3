/*
 * Converts a LastSession to and from a JSON string with TIMESTAMP and SERIAL keys. It uses one
 * formatter in both directions, so a timestamp it prints parses back.
 */
package com.albenix.sleepstyle.sync.lastsession;

import com.albenix.sleepstyle.util.DateFormats;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class LastSessionSerializer {

    /**
     * These key names are static and not final, so changing one affects every instance, and
     * deserialize then throws on text written under the old keys.
     */
    static String timestampKey = "TIMESTAMP", serialKey = "SERIAL";

    String serialize(LastSession subject) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(timestampKey, DateFormats.utcNoMillisFormat().print(subject.timestamp));
            obj.put(serialKey, subject.serialNumber);
        } catch (JSONException e) {
            throw new IllegalStateException("Unable to serialize lastSession", e);
        }
        return obj.toString();
    }

    LastSession deserialize(String serial) {
        DateTime timestamp;
        String serialNumber;
        try {
            final JSONObject obj = new JSONObject(serial);
            // A missing key becomes IllegalStateException. For example, a session saved with a
            // null serial number has no SERIAL key, so reading it back fails at the next line. A
            // timestamp the formatter cannot parse throws from parseDateTime and is not caught
            // here.
            timestamp = DateFormats.utcNoMillisFormat().parseDateTime(obj.getString(timestampKey));
            serialNumber = obj.getString(serialKey);
        } catch (JSONException e) {
            throw new IllegalStateException("Unable to deserialize last session", e);
        }
        return new LastSession(timestamp, serialNumber);
    }

}
