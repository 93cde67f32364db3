package com.albenix.sleepstyle.data.sync;

import com.albenix.sleepstyle.stories.mask.MaskSelection;
import com.google.common.base.g_2;
import com.google.common.base.j_2;

public class SessionBundle {
    private final SessionInfo session;
    private final MaskSelection story;
    private final DeviceRecord deviceRecord;

    /**
     * Only session goes through j_2.j. deviceRecord and story may be null and reach callers only
     * through g_2.b in the getters.
     */
    public SessionBundle(SessionInfo session, DeviceRecord deviceRecord, MaskSelection story) {
        j_2.j(session);
        this.session = session;

        this.deviceRecord = deviceRecord;

        this.story = story;
    }

    public SessionInfo getSession() {
        return session;
    }

    public g_2<MaskSelection> getStory() {
        return g_2.b(story);
    }

    public g_2<DeviceRecord> getDeviceRecord() {
        return g_2.b(deviceRecord);
    }

}
