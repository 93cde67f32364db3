/*
 * Wraps SessionFetcher as a Guava AsyncFunction, so a RelayChunkRequest can be turned into a
 * SessionResult future wherever an AsyncFunction is expected.
 */
package com.albenix.sleepstyle.relay.sync;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AsyncFunction;

import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.protocol.SessionFetcher;
import com.albenix.smarttalk.protocol.SessionResult;

public class RelayChunkFunction implements AsyncFunction<RelayChunkRequest, SessionResult> {

    private final SessionFetcher sessionFetcher;

    public RelayChunkFunction(SessionFetcher sessionFetcher) {
        this.sessionFetcher = sessionFetcher;
    }

    @Override public ListenableFuture<SessionResult> apply(RelayChunkRequest input) {
        DeviceConnection source = input.getSource();
        RelayWindow window = input.getWindow();
        // Passes the aligned start before the raw chunkStart, the same lower and upper bounds that
        // RelayWindow.toString prints for the current chunk.
        return sessionFetcher.load(source, window.getAlignedChunkStart(), window.getChunkStart());
    }

}
