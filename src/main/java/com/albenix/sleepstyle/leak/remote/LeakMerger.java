/*
 * Combines two asynchronously loaded sample sets into one time-ordered set. As a side effect, it
 * hands the store the samples that only the first set contains. merge returns a Callable instead
 * of running at once, and that Callable blocks on both futures, so it should run only after both
 * complete.
 */
package com.albenix.sleepstyle.leak.remote;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.leak.LeakSample;
import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.albenix.sleepstyle.model.storage.LeakStore;

import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class LeakMerger {
    private final LeakStore store;

    public LeakMerger(LeakStore store) {
        this.store = store;
    }

    public Callable<LeakSampleSet> merge(final ListenableFuture<LeakSampleSet> first,
            final ListenableFuture<LeakSampleSet> second) {
        return new Callable<LeakSampleSet>() {
            @Override
            public LeakSampleSet call() throws Exception {
                SortedSet<LeakSample> firstSet = first.get().getSamples();
                SortedSet<LeakSample> secondSet = second.get().getSamples();

                // Samples found only in the first set are handed to the store
                SortedSet<LeakSample> toCache = new TreeSet<LeakSample>(firstSet);
                // Membership follows compareTo, so a first-set sample is dropped whenever the
                // second set has any sample at the same instant, whatever its aveLeak. For
                // example, first {10:00, 10:05} and second {10:05} leave only 10:00 to cache.
                toCache.removeAll(secondSet);

                // The save happens before the merge, and any exception it throws fails the whole
                // call.
                store.saveLeaks(new LeakSampleSet(toCache));

                SortedSet<LeakSample> merged = new TreeSet<LeakSample>(firstSet);

                // addAll keeps elements already present on ties, so at a shared instant the first
                // set's sample wins.
                merged.addAll(secondSet);

                return new LeakSampleSet(merged);
            }
        };
    }
}
