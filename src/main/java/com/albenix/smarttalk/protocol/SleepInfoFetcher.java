package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.SessionRange;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * An InfoFetcher that gives up when the device does not answer in time.
 */
public class SleepInfoFetcher implements InfoFetcher {

    private final InfoFetcher delegate;
    private final SleepDataSource timeouts;

    public SleepInfoFetcher(InfoFetcher delegate, SleepDataSource timeouts) {
        this.delegate = delegate;
        this.timeouts = timeouts;
    }

    @Override
    public ListenableFuture<SessionRange> fetch(DeviceConnection connection) {
        return timeouts.withTimeout(delegate.fetch(connection));
    }
}
