/*
 * Posts a mask choice and asynchronously yields a SessionBundle that includes it.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import com.albenix.sleepstyle.data.sync.SessionBundle;

public interface MaskSubmitter {
    com.google.common.util.concurrent.ListenableFuture<SessionBundle> submit(SessionBundle sessionBundle, MaskSubmitRequest maskSubmitRequest);
}
