/*
 * Loads the chunk a request describes asynchronously; RelayRunner chains its calls.
 */
package com.albenix.sleepstyle.relay.sync;

import com.google.common.util.concurrent.ListenableFuture;

public interface RelayChunkLoader {
    ListenableFuture<RelayChunkRequest> loadChunk(RelayChunkRequest request);
}
