/*
 * Immutable record of one recorded session: its ids, date, note, title, and favorite and archived
 * flags. The constructor rejects null references through Guava's checkNotNull, so every getter of
 * a reference field returns non-null, and getFormattedDate can print date without a null check.
 */
package com.albenix.sleepstyle.data.sync;

import com.albenix.sleepstyle.util.DateFormats;
import com.google.common.base.Preconditions;

import org.joda.time.LocalDate;

public class SessionInfo {
    private final String sessionId;
    private final String userId;
    private final String deviceId;
    private final String title;
    private final LocalDate date;
    private final String note;
    private final boolean favorite;
    private final boolean archived;


    /**
     * Argument order is date, note, title, while the fields list title before note. Both are
     * String, so swapped arguments still compile. Every reference argument goes through Preconditions.checkNotNull.
     * favorite and archived are stored as given.
     */
    public SessionInfo(String sessionId, String userId, String deviceId, LocalDate date, String note, String title, boolean favorite, boolean archived) {
        // checkNotNull throws NullPointerException, so a null sessionId stops construction before
        // any field is set.
        Preconditions.checkNotNull(sessionId);
        this.sessionId = sessionId;

        Preconditions.checkNotNull(userId);
        this.userId = userId;

        Preconditions.checkNotNull(deviceId);
        this.deviceId = deviceId;

        Preconditions.checkNotNull(date);
        this.date = date;

        // An empty note or title passes, because checkNotNull tests only for null.
        Preconditions.checkNotNull(note);
        this.note = note;

        Preconditions.checkNotNull(title);
        this.title = title;

        this.favorite = favorite;
        this.archived = archived;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Formats date on each call with the formatter from DateFormats.dateFormat(); the constructor
     * has already checked that date is not null.
     */
    public String getFormattedDate() {

        return DateFormats.dateFormat().print(date);
    }

    public LocalDate getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isArchived() {
        return archived;
    }


}
