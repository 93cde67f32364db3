package com.albenix.sleepstyle.stories.stats;

import android.content.Context;
import android.content.Intent;

import com.albenix.sleepstyle.sync.metrics.cpap.detailed.DetailedRelayService;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryRelayService;

/**
 * Ends the relays reading from the device when its blower stops, so the session the device has
 * just closed is relayed by the next run; the device connection itself stays open and held.
 */
public class ConnectionCloser {
    private final Context context;

    public ConnectionCloser(Context context) {
        this.context = context;
    }

    public void close() {
        context.stopService(new Intent(context, SummaryRelayService.class));
        context.stopService(new Intent(context, DetailedRelayService.class));
    }
}
