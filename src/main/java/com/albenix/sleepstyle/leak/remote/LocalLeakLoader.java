/*
 * Reads one day's stored leak samples from the local database on the injected executor, so the
 * caller gets a future instead of blocking on the database.
 */
package com.albenix.sleepstyle.leak.remote;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.albenix.sleepstyle.model.storage.LeakDatabase;

import java.util.concurrent.Callable;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class LocalLeakLoader {
    private final ListeningExecutorService executor;
    private final LeakDatabase database;

    public LocalLeakLoader(LeakDatabase database, ListeningExecutorService executor) {
        this.executor = executor;
        this.database = database;
    }

    public ListenableFuture<LeakSampleSet> load(final LocalDate date, final DateTimeZone zone) {
        Callable<LeakSampleSet> task = new Callable<LeakSampleSet>() {
            @Override
            public LeakSampleSet call() throws Exception {
                // Any exception from the database fails the returned future. The merging source
                // then fails too, because whenAllSucceed needs both inputs to succeed.
                return database.loadLeaks(date, zone);
            }
        };
        return executor.submit(task);
    }
}
