package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import c.c.b.c.a.s;

import com.albenix.smarttalk.protocol.SessionResult;
import com.albenix.smarttalk.protocol.UploadJobList;

/**
 * CloudMetricsSyncer's sync yields the same session object it was given.
 */
public interface MetricsSyncer {
    s<SessionResult> sync(SessionResult item);

    void deleteRecord(TaggedUploadItem item);

    s<UploadJobList> listRecords();
}
