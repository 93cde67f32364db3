/*
 * Puts a CacheFileResolver and a SyncResult behind the MetricsSyncer contract. The resolver makes
 * file names and listing filters, and SyncResult does the upload, delete and list work. sync names
 * a file from the session's item, its file type and the current time, then uploads the payload. It
 * returns a future that completes with the same session object once the upload succeeds.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstyle.data.prefs.sync.SyncResult;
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

    @Override
    public ListenableFuture<SessionResult> sync(final SessionResult session) {
        // Because the name includes DateTime.now(), two syncs of one session at different moments
        // upload under different names.
        String filename = recordSource.buildFileName(session.getItem(), session.getFileType(), DateTime.now());
        // A failed upload fails the returned future. The mapping runs only on success, on the
        // thread that completes the upload, and does nothing but return the session.
        return Futures.transform(uploader.upload(filename, session.getPayload()), new Function<Void, SessionResult>() {
            @Override
            public SessionResult apply(Void input) {
                return session;
            }
        }, MoreExecutors.directExecutor());
    }

    @Override
    public void deleteRecord(TaggedUploadItem item) {
        // Fire and forget: nothing here waits for the delete or reports its outcome.
        uploader.delete(item.getUploadId());
    }

    @Override
    public ListenableFuture<UploadJobList> listRecords() {
        // The listing is narrowed by the resolver's filter before the names become an
        // UploadJobList.
        return Futures.transform(uploader.listFiles(recordSource.getFileFilter()), recordMapper(), MoreExecutors.directExecutor());
    }

    /**
     * Each list built by this mapper gets the raw names together with this syncer's resolver and
     * uploader.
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
