/*
 * Describes a mask in use by its name, type and size plus the date it came into use. It is read
 * from and written to JSON with an "Info" object holding Name, Type and Size and a top-level
 * StartDate string. Dates are parsed and printed in UTC.
 */
package com.albenix.sleepstyle.stories.mask;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class MaskInfo {
    /**
     * Accepts ISO date-times with or without fractional seconds or an offset, and gives the result
     * in UTC.
     */
    public static final DateTimeFormatter dateParser = ISODateTimeFormat.dateTimeParser().withZoneUTC();
    /**
     * Prints without milliseconds, so a date that has milliseconds does not come back unchanged
     * after toJson and a reparse.
     */
    public static final DateTimeFormatter dateFormatter = ISODateTimeFormat.dateTimeNoMillis().withZoneUTC();

    private final String name;
    private final String type;
    private final String size;
    private final DateTime startDate;

    public MaskInfo(JSONObject json) {
        try {
            final JSONObject info = json.getJSONObject("Info");
            this.name = info.getString("Name");
            this.type = info.getString("Type");
            this.size = info.getString("Size");
            this.startDate = dateParser.parseDateTime(json.getString("StartDate"));
        } catch (JSONException e) {
            // A missing or wrongly typed key surfaces as IllegalArgumentException, without the
            // JSON exception attached.
            throw new IllegalArgumentException("Cannot parse mask json");
        }
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public String getType() {
        return type;
    }

    public JSONObject toJson() {
        try {
            final JSONObject result = new JSONObject();
            final JSONObject info = new JSONObject();
            info.put("Name", name);
            info.put("Type", this.type);
            info.put("Size", this.size);
            result.put("Info", info);
            result.put("StartDate", dateFormatter.print(this.startDate));
            return result;
        } catch (JSONException e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Takes the values as given; none of them is checked for null.
     */
    public MaskInfo(String name, String type, String size, DateTime startDate) {
        this.name = name;
        this.type = type;
        this.size = size;
        this.startDate = startDate;
    }
}
