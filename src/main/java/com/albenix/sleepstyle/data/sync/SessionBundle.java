package com.albenix.sleepstyle.data.sync;

import com.albenix.sleepstyle.stories.mask.MaskSelection;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

public class SessionBundle {
    private final SessionInfo session;
    private final MaskSelection story;
    private final DeviceRecord deviceRecord;

    /**
     * Only session goes through Preconditions.checkNotNull. deviceRecord and story may be null and reach callers only
     * through Optional.b in the getters.
     */
    public SessionBundle(SessionInfo session, DeviceRecord deviceRecord, MaskSelection story) {
        Preconditions.checkNotNull(session);
        this.session = session;

        this.deviceRecord = deviceRecord;

        this.story = story;
    }

    public SessionInfo getSession() {
        return session;
    }

    public Optional<MaskSelection> getStory() {
        return Optional.fromNullable(story);
    }

    public Optional<DeviceRecord> getDeviceRecord() {
        return Optional.fromNullable(deviceRecord);
    }

}
