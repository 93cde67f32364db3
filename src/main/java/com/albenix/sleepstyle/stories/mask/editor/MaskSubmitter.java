package com.albenix.sleepstyle.stories.mask.editor;

import com.albenix.sleepstyle.data.sync.SessionBundle;

public interface MaskSubmitter {
    /**
     * MaskSubmitterImpl returns a new bundle and leaves the input unchanged.
     */
    c.c.b.c.a.s<SessionBundle> submit(SessionBundle sessionBundle, MaskSubmitRequest maskSubmitRequest);
}
