package com.albenix.sleepstyle.leak.remote;

import com.albenix.sleepstyle.model.DeviceInfo;
import com.google.common.base.d_2;

import c.c.b.c.a.n;
import c.c.b.c.a.s;

import org.joda.time.LocalDate;

public class FallbackLeakSource implements LeakRemoteSource {

    private final LeakRemoteSource source;

    public FallbackLeakSource(LeakRemoteSource source) {
        this.source = source;
    }

    @Override
    public s<LeakResponse> fetch(DeviceInfo deviceInfo, LocalDate date) {
        s<LeakResponse> remote = source.fetch(deviceInfo, date);

        // Any failure yields an empty response
        return n.c(remote, Throwable.class, new d_2<Throwable, LeakResponse>(){
            @Override
            public LeakResponse apply(Throwable value) {
                // The empty body makes the parser return an empty set, so the merge is left with
                // local data only.
                return new LeakResponse(new byte[0]);
            }
        });
    }
}
