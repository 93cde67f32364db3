/*
 * Builds RelayRunner instances that share the Service as their Context and use one
 * RelayRangeApplier and one SyncInfoUpdater, while each call supplies the chunk loader, the
 * RelayInfo and the writer.
 */
package com.albenix.sleepstyle.relay.sync;

import android.app.Service;

import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.injection.syncinfo.SyncInfoUpdater;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;

public class RelayRunnerFactory {

    private final Service service;
    private final RelayRangeApplier rangeApplier;
    private final AnalyticsTracker storyStore;
    private final SyncInfoUpdater progressTracker;

    public RelayRunnerFactory(
            Service service,
            RelayRangeApplier rangeApplier,
            AnalyticsTracker storyStore,
            SyncInfoUpdater progressTracker) {
        this.service = service;
        this.rangeApplier = rangeApplier;
        this.storyStore = storyStore;
        this.progressTracker = progressTracker;
    }

    /**
     * The analyticsWriter argument becomes the runner's relayInfoStore, so every finished chunk
     * writes the RelayInfo through it; the runner holds the Service only weakly.
     */
    public RelayRunner createRunner(RelayChunkLoader chunkLoader, RelayInfo relayInfo, ValueWriter<RelayInfo> analyticsWriter) {
        return new RelayRunner(service, chunkLoader, rangeApplier, relayInfo, analyticsWriter, progressTracker);
    }

}
