/*
 * Loads a day's leak samples by running the remote fetch-and-parse and the local database read in
 * parallel, then merging them once both finish. The remote set is passed to the merger first. As a
 * result, remote samples win on shared instants, and samples found only remotely are saved to the
 * store.
 */
package com.albenix.sleepstyle.leak.remote;

import com.albenix.sleepstyle.leak.LeakDataSource;
import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.albenix.sleepstyle.data.DeviceInfo;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class MergingLeakSource implements LeakDataSource {
    private final LeakRepository repository;
    private final LocalLeakLoader loader;
    private final LeakMerger merger;
    private final ListeningExecutorService executor;

    public MergingLeakSource(LeakRepository repository, LocalLeakLoader loader, LeakMerger merger,
            ListeningExecutorService executor) {
        this.repository = repository;
        this.loader = loader;
        this.merger = merger;
        this.executor = executor;
    }

    @Override
    public ListenableFuture<LeakSampleSet> load(DeviceInfo deviceInfo, LocalDate date, DateTimeZone zone) {
        ListenableFuture<LeakSampleSet> remoteLeaks = repository.loadSamples(deviceInfo, date);
        ListenableFuture<LeakSampleSet> localLeaks = loader.load(date, zone);

        // Building the Callable reads neither future; it runs only when whenAllSucceed fires.
        Callable<LeakSampleSet> merged = merger.merge(remoteLeaks, localLeaks);

        // If either input fails, the returned future fails, merge never runs and nothing is saved.
        // Otherwise the merge runs on this executor, and its get calls return at once because both
        // inputs are already done.
        return Futures.whenAllSucceed(remoteLeaks, localLeaks).call(merged, executor);
    }
}
