package com.albenix.sleepstyle.relay.sync;

import android.content.Context;

import c.c.b.c.a.l;
import c.c.b.c.a.n;
import c.c.b.c.a.s;
import c.c.b.c.a.x;

import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.injection.syncinfo.SyncInfoUpdater;
import com.albenix.sleepstyle.prefs.ValueWriter;

import java.lang.ref.WeakReference;

/**
 * Drives a relay one chunk at a time. Each chunk is loaded, recorded and persisted, and then the
 * run either finishes or advances the window and loads the next chunk.
 */
public class RelayRunner {
    private final RelayChunkLoader chunkLoader;
    private final WeakReference<Context> contextRef;
    private final RelayRangeApplier rangeApplier;
    private final RelayInfo relayInfo;
    private final ValueWriter<RelayInfo> relayInfoStore;
    private final SyncInfoUpdater progressTracker;

    private x<RelayInfo> result;

    public RelayRunner(
            Context context,
            RelayChunkLoader chunkLoader,
            RelayRangeApplier rangeApplier,
            RelayInfo relayInfo,
            ValueWriter<RelayInfo> relayInfoStore,
            SyncInfoUpdater progressTracker) {
        this.contextRef = new WeakReference<>(context);
        this.chunkLoader = chunkLoader;
        this.rangeApplier = rangeApplier;
        this.relayInfo = relayInfo;
        this.relayInfoStore = relayInfoStore;
        this.progressTracker = progressTracker;
    }

    public x<RelayInfo> start(RelayChunkRequest request) {
        // Each call replaces result. Listeners from an earlier chain still running read
        // runner.result when called back, so they report to the new one.
        result = x.D();
        RelayChunkListener listener = new RelayChunkListener(this);
        s<RelayChunkRequest> future = chunkLoader.loadChunk(request);
        n.a(future, listener);
        return result;
    }

    static class RelayChunkListener implements l<RelayChunkRequest> {
        private final RelayRunner runner;

        public RelayChunkListener(RelayRunner runner) {
            this.runner = runner;
        }

        @Override public void b(Throwable e) {
            runner.result.z(e);
        }

        @Override public void a(RelayChunkRequest result) {
            // The context is held weakly so the runner does not keep the Service alive. Once it is
            // collected, the chain stops with an IllegalStateException.
            if (runner.contextRef.get() == null) {
                runner.result.z(new IllegalStateException("Context for summary relay has been GC'd"));
                return;
            }
            runner.progressTracker.updateSyncInfo();
            // The range is widened before the write, so the stored RelayInfo already includes this
            // chunk. Persisting after every chunk keeps progress if a later chunk fails.
            runner.rangeApplier.applyRange(result.getWindow(), runner.relayInfo.getSyncedRange());
            runner.relayInfoStore.write(runner.relayInfo);

            if (result.getWindow().isComplete()) {
                runner.result.y(runner.relayInfo);
            } else {
                // advance mutates the window inside this same request, so the next loadChunk sees
                // the earlier chunk.
                result.getWindow().advance();
                n.a(runner.chunkLoader.loadChunk(result), new RelayChunkListener(runner));
            }
        }
    }
}
