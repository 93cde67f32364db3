package com.albenix.sleepstyle.relay.sync;

import com.albenix.sleepstyle.sync.metrics.cloud.upload.MetricsSyncer;
import com.albenix.smarttalk.protocol.SessionResult;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Loads a chunk by reading its report from the device and writing it to the upload cache, where
 * CacheUploadService finds it. The request comes back once the file is written.
 */
public class CachingChunkLoader implements RelayChunkLoader {
    private final RelayChunkFunction fetchFunction;
    private final MetricsSyncer cache;

    public CachingChunkLoader(RelayChunkFunction fetchFunction, MetricsSyncer cache) {
        this.fetchFunction = fetchFunction;
        this.cache = cache;
    }

    @Override
    public ListenableFuture<RelayChunkRequest> loadChunk(final RelayChunkRequest request) {
        ListenableFuture<SessionResult> written = Futures.transformAsync(fetchFunction.apply(request),
                new AsyncFunction<SessionResult, SessionResult>() {
                    @Override
                    public ListenableFuture<SessionResult> apply(SessionResult report) {
                        return cache.sync(report);
                    }
                }, MoreExecutors.directExecutor());
        return Futures.transform(written, new Function<SessionResult, RelayChunkRequest>() {
            @Override
            public RelayChunkRequest apply(SessionResult report) {
                return request;
            }
        }, MoreExecutors.directExecutor());
    }
}
