/*
 * Turns a remote fetch into parsed samples. loadSamples requests the day's response and chains the
 * parser onto it, so the returned future completes only when parsing does. A fetch failure
 * propagates unless the remote source itself handles it.
 */
package com.albenix.sleepstyle.leak.remote;

import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.albenix.sleepstyle.data.DeviceInfo;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.joda.time.LocalDate;

public class LeakRepository {
    private final LeakRemoteSource remoteSource;
    private final LeakBytesParser parser;

    public LeakRepository(LeakRemoteSource remoteSource, LeakBytesParser parser) {
        this.remoteSource = remoteSource;
        this.parser = parser;
    }

    public ListenableFuture<LeakSampleSet> loadSamples(DeviceInfo deviceInfo, LocalDate date) {
        ListenableFuture<LeakResponse> remote = remoteSource.fetch(deviceInfo, date);

        return Futures.transformAsync(remote, new AsyncFunction<LeakResponse, LeakSampleSet>() {
            @Override
            public ListenableFuture<LeakSampleSet> apply(LeakResponse remoteResponse) throws Exception {
                // A null response is treated as an empty body, which ByteArrayLeakParser turns
                // into an empty set.
                return parser.parse((remoteResponse == null ? new LeakResponse(new byte[0])
                        : remoteResponse).body);
            }
        }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }
}
