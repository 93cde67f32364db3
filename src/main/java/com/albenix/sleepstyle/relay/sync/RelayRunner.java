/*
 * Drives a relay run chunk by chunk. start() asks the RelayChunkLoader for the first chunk. Each
 * successful chunk then reports progress, widens the RelayInfo's synced range and persists the
 * RelayInfo before the window advances and the next chunk is requested. The returned
 * SettableFuture completes with the RelayInfo once the window is complete. It fails with the first
 * chunk error, or when the Context has been collected.
 */
package com.albenix.sleepstyle.relay.sync;

import android.content.Context;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.injection.syncinfo.SyncInfoUpdater;
import com.albenix.sleepstyle.prefs.ValueWriter;

import java.lang.ref.WeakReference;

public class RelayRunner {
    private final RelayChunkLoader chunkLoader;
    /**
     * Held weakly and only checked for null after each chunk, so the runner never keeps the
     * Context alive; once it is collected, the run ends with an IllegalStateException.
     */
    private final WeakReference<Context> contextRef;
    private final RelayRangeApplier rangeApplier;
    /**
     * The range applier changes this object in place after every chunk, and the same object
     * becomes the future's value.
     */
    private final RelayInfo relayInfo;
    private final ValueWriter<RelayInfo> relayInfoStore;
    private final SyncInfoUpdater progressTracker;

    /**
     * Listeners read this field when their chunk finishes, so start() must not be called again
     * until the previous future has completed, otherwise an earlier run would complete the newer
     * future.
     */
    private SettableFuture<RelayInfo> result;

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

    public SettableFuture<RelayInfo> start(RelayChunkRequest request) {
        result = SettableFuture.create();
        RelayChunkListener listener = new RelayChunkListener(this);
        ListenableFuture<RelayChunkRequest> future = chunkLoader.loadChunk(request);
        // With directExecutor the listener runs on whichever thread completes the chunk future, so
        // the store write and the next loadChunk call happen on that thread too.
        Futures.addCallback(future, listener, com.google.common.util.concurrent.MoreExecutors.directExecutor());
        return result;
    }

    static class RelayChunkListener implements FutureCallback<RelayChunkRequest> {
        private final RelayRunner runner;

        public RelayChunkListener(RelayRunner runner) {
            this.runner = runner;
        }

        @Override public void onFailure(Throwable e) {
            // A failed chunk ends the whole run, while the ranges from chunks that already
            // finished stay written to the store.
            runner.result.setException(e);
        }

        @Override public void onSuccess(RelayChunkRequest result) {
            if (runner.contextRef.get() == null) {
                runner.result.setException(new IllegalStateException("Context for summary relay has been GC'd"));
                return;
            }
            // Progress, range and store are updated for every finished chunk, so a run that fails
            // later still keeps the chunks done before the failure.
            runner.progressTracker.updateSyncInfo();
            runner.rangeApplier.applyRange(result.getWindow(), runner.relayInfo.getSyncedRange());
            runner.relayInfoStore.write(runner.relayInfo);

            // isComplete is checked before advance, so the chunk whose aligned start reaches
            // rangeStart is the last one loaded.
            if (result.getWindow().isComplete()) {
                runner.result.set(runner.relayInfo);
            } else {
                result.getWindow().advance();
                // The request the loader returned is fed back in after its window moves one chunk
                // earlier, with a fresh listener so the chain continues until isComplete.
                Futures.addCallback(runner.chunkLoader.loadChunk(result), new RelayChunkListener(runner), com.google.common.util.concurrent.MoreExecutors.directExecutor());
            }
        }
    }
}
