package com.albenix.sleepstyle.leak.remote;

import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.albenix.sleepstyle.model.DeviceInfo;

import c.c.b.c.a.g_2;
import c.c.b.c.a.n;
import c.c.b.c.a.s;

import org.joda.time.LocalDate;

public class LeakRepository {
    private final LeakRemoteSource remoteSource;
    private final LeakBytesParser parser;

    public LeakRepository(LeakRemoteSource remoteSource, LeakBytesParser parser) {
        this.remoteSource = remoteSource;
        this.parser = parser;
    }

    /**
     * No time zone is taken here, unlike the local load.
     */
    public s<LeakSampleSet> loadSamples(DeviceInfo deviceInfo, LocalDate date) {
        s<LeakResponse> remote = remoteSource.fetch(deviceInfo, date);

        return n.j(remote, new g_2<LeakResponse, LeakSampleSet>() {
            @Override
            public s<LeakSampleSet> apply(LeakResponse remoteResponse) throws Exception {
                // A null response is treated as an empty body, which the parser turns into an
                // empty set.
                return parser.parse((remoteResponse == null ? new LeakResponse(new byte[0])
                        : remoteResponse).body);
            }
        });
    }
}
