/*
 * Contract for uploading a session result, deleting an uploaded item and listing stored records,
 * with asynchronous results returned as futures.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.protocol.SessionResult;
import com.albenix.smarttalk.protocol.UploadJobList;

public interface MetricsSyncer {
    ListenableFuture<SessionResult> sync(SessionResult item);

    void deleteRecord(TaggedUploadItem item);

    ListenableFuture<UploadJobList> listRecords();
}
