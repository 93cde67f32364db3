package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import c.c.b.c.a.n;
import c.c.b.c.a.s;
import c.c.b.c.a.v;

import com.albenix.sleepstyle.data.prefs.remote.SyncResult;
import com.albenix.smarttalk.protocol.SessionResult;
import com.albenix.smarttalk.protocol.UploadJobList;

import com.google.common.base.Function;

import org.joda.time.DateTime;

public class CloudMetricsSyncer implements MetricsSyncer {
    private final CacheFileResolver recordSource;
    private final SyncResult uploader;

    public CloudMetricsSyncer(CacheFileResolver recordSource, SyncResult uploader) {
        this.recordSource = recordSource;
        this.uploader = uploader;
    }

    /**
     * The file name uses the time of this call, not a time taken from the session. The upload's
     * Void result is mapped back to the same session object that was passed in.
     */
    @Override
    public s<SessionResult> sync(final SessionResult session) {
        String filename = recordSource.buildFileName(session.getItem(), session.getFileType(), DateTime.now());
        return n.i(uploader.upload(filename, session.getPayload()), new Function<Void, SessionResult>() {
            @Override
            public SessionResult apply(Void input) {
                return session;
            }
        }, v.a());
    }

    @Override
    public void deleteRecord(TaggedUploadItem item) {
        uploader.delete(item.getUploadId());
    }

    @Override
    public s<UploadJobList> listRecords() {
        return n.i(uploader.listFiles(recordSource.getFileFilter()), recordMapper(), v.a());
    }

    /**
     * Each UploadJobList gets the listed names together with this syncer's resolver and uploader.
     */
    Function<String[], UploadJobList> recordMapper() {
        return new Function<String[], UploadJobList>() {
            @Override
            public UploadJobList apply(String[] contents) {
                return new UploadJobList(contents, recordSource, uploader);
            }
        };
    }
}
