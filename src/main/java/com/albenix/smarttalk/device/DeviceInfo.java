/*
 * Holds a device's identity strings, filled from a key/value response map, and serializes them as
 * a JSON object string.
 */
package com.albenix.smarttalk.device;

import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    public String serial;
    public String family;
    public String model;
    public String swVersion;
    public DateTime lastSessionTime;
    public DateTime firstSessionTime;

    /**
     * Reads the Serial, Family, Model and SwVersion entries and trims each; a missing key makes
     * trim throw, which is rethrown as IllegalArgumentException. Fields assigned before the
     * missing key keep their new values, e.g. a map lacking only Model updates serial and family
     * but not swVersion.
     */
    public void parse(Map<String, String> response) {
        try {
            serial = response.get("Serial").trim();
            family = response.get("Family").trim();
            model = response.get("Model").trim();
            swVersion = response.get("SwVersion").trim();
        } catch (NullPointerException throwable) {
            throw new IllegalArgumentException("Cannot parse device info response", throwable);
        }
    }

    /**
     * Only the four parsed fields are written; lastSessionTime and firstSessionTime are left out
     * of the JSON.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("Serial", serial);
            json.put("Family", family);
            json.put("Model", model);
            json.put("SwVersion", swVersion);
            return json.toString();
        } catch (JSONException error) {
            // Wraps the checked JSONException so callers need no throws clause.
            throw new RuntimeException(error);
        }
    }
}
