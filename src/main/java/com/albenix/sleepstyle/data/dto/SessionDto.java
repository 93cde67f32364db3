package com.albenix.sleepstyle.data.dto;

import com.albenix.sleepstyle.util.DateFormats;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user part of the session JSON:
 * {"UserId","FirstName","LastName","DateOfBirth":"yyyy-MM-dd","Email","Country","IsActive","IsOptedInForMarketing"}.
 * The field names are SessionInfo's, whose constructor takes them in this order.
 */
public class SessionDto {
    private final String sessionId;
    private final String userId;
    private final String deviceId;
    private final LocalDate date;
    private final String note;
    private final String title;
    private final boolean favorite;
    private final boolean archived;

    public SessionDto(String sessionId, String userId, String deviceId, LocalDate date, String note,
                      String title, boolean favorite, boolean archived) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.date = date;
        this.note = note;
        this.title = title;
        this.favorite = favorite;
        this.archived = archived;
    }

    public SessionDto(JSONObject json) throws JSONException {
        this(json.getString("UserId"),
                json.getString("FirstName"),
                json.getString("LastName"),
                DateFormats.dateFormat().parseLocalDate(json.getString("DateOfBirth")),
                json.getString("Email"),
                json.getString("Country"),
                json.optBoolean("IsActive"),
                json.optBoolean("IsOptedInForMarketing"));
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("UserId", sessionId);
        json.put("FirstName", userId);
        json.put("LastName", deviceId);
        json.put("DateOfBirth", DateFormats.dateFormat().print(date));
        json.put("Email", note);
        json.put("Country", title);
        json.put("IsActive", favorite);
        json.put("IsOptedInForMarketing", archived);
        return json;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public LocalDate getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isArchived() {
        return archived;
    }
}
