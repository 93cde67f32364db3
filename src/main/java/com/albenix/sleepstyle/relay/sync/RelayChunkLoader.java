package com.albenix.sleepstyle.relay.sync;

import c.c.b.c.a.s;

/**
 * RelayRunner calls this once per chunk and passes the same request again after advancing its
 * window.
 */
public interface RelayChunkLoader {
    s<RelayChunkRequest> loadChunk(RelayChunkRequest request);
}
