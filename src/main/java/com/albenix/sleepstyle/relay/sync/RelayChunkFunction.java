package com.albenix.sleepstyle.relay.sync;

import c.c.b.c.a.s;
import c.c.b.c.a.g_2;

import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.protocol.SessionFetcher;
import com.albenix.smarttalk.protocol.SessionResult;

public class RelayChunkFunction implements g_2<RelayChunkRequest, SessionResult> {

    private final SessionFetcher sessionFetcher;

    public RelayChunkFunction(SessionFetcher sessionFetcher) {
        this.sessionFetcher = sessionFetcher;
    }

    @Override public s<SessionResult> apply(RelayChunkRequest input) {
        DeviceConnection source = input.getSource();
        RelayWindow window = input.getWindow();
        // Queries the device for the current chunk only, from the earlier aligned start up to
        // chunkStart.
        return sessionFetcher.fetchSessions(source, window.getAlignedChunkStart(), window.getChunkStart());
    }

}
