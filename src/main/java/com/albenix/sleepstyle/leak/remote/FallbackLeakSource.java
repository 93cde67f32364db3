/*
 * Wraps another LeakRemoteSource so that a failed fetch becomes a successful, empty LeakResponse
 * instead of a failed future. Successful responses pass through unchanged.
 */
package com.albenix.sleepstyle.leak.remote;

import com.albenix.sleepstyle.data.DeviceInfo;
import com.google.common.base.Function;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.joda.time.LocalDate;

public class FallbackLeakSource implements LeakRemoteSource {

    private final LeakRemoteSource source;

    public FallbackLeakSource(LeakRemoteSource source) {
        this.source = source;
    }

    @Override
    public ListenableFuture<LeakResponse> fetch(DeviceInfo deviceInfo, LocalDate date) {
        ListenableFuture<LeakResponse> remote = source.fetch(deviceInfo, date);

        // Any failure yields an empty response
        return Futures.catching(remote, Throwable.class, new Function<Throwable, LeakResponse>(){
            @Override
            public LeakResponse apply(Throwable value) {
                // An empty body makes the byte parser in this package return an empty set without
                // parsing.
                return new LeakResponse(new byte[0]);
            }
        }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }
}
