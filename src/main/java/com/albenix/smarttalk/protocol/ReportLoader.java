package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.smarttalk.device.DeviceConnection;
import com.google.common.util.concurrent.ListenableFuture;

import org.joda.time.DateTime;

/**
 * Downloads a report through the reader and gives up when the device does not answer in time.
 */
public class ReportLoader implements SessionFetcher {

    private final ReportFileReader reader;
    private final SleepDataSource timeouts;

    public ReportLoader(ReportFileReader reader, SleepDataSource timeouts) {
        this.reader = reader;
        this.timeouts = timeouts;
    }

    @Override
    public ListenableFuture<SessionResult> load(DeviceConnection connection, DateTime start, DateTime end) {
        return timeouts.withTimeout(reader.read(connection, start, end));
    }
}
