/*
 * Uploads a session result through CacheUploadApi.uploadFrame, keyed by the bundle's session id
 * and the result's file type, and yields the same result object when the upload succeeds.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.smarttalk.protocol.SessionResult;

import com.google.common.base.Function;

public class ProcessedUploader implements UploadItemBuilder {
    private final CacheUploadApi api;

    public ProcessedUploader(CacheUploadApi api) {
        this.api = api;
    }

    @Override
    public ListenableFuture<SessionResult> build(final SessionBundle bundle, final SessionResult result) {
        // A failed upload fails the returned future. The mapping runs only on success, on the
        // thread that completes the upload.
        return Futures.transform(api.uploadFrame(bundle.getSession().getSessionId(), result.getFileType(), result), new Function<Void, SessionResult>() {
            @Override
            public SessionResult apply(Void input) {
                return result;
            }
        }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }
}
