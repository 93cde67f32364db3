/*
 * Carries one SessionRecord, fixed at construction, for bus subscribers to read through getRecord.
 */
package com.albenix.sleepstyle.events;

import com.albenix.sleepstyle.data.builder.SessionRecord;

public class SessionRecordEvent {
    private final SessionRecord record;

    public SessionRecordEvent(SessionRecord record) {
        this.record = record;
    }

    public SessionRecord getRecord() {
        return record;
    }
}
