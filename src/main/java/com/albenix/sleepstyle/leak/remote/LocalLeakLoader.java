package com.albenix.sleepstyle.leak.remote;

import c.c.b.c.a.s;
import c.c.b.c.a.u;

import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.albenix.sleepstyle.model.storage.LeakDatabase;

import java.util.concurrent.Callable;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class LocalLeakLoader {
    private final u executor;
    private final LeakDatabase database;

    public LocalLeakLoader(LeakDatabase database, u executor) {
        this.executor = executor;
        this.database = database;
    }

    /**
     * The database read is wrapped in a task and handed to the executor rather than run on the
     * calling thread.
     */
    public s<LeakSampleSet> load(final LocalDate date, final DateTimeZone zone) {
        Callable<LeakSampleSet> task = new Callable<LeakSampleSet>() {
            @Override
            public LeakSampleSet call() throws Exception {
                return database.loadLeaks(date, zone);
            }
        };
        return executor.submit(task);
    }
}
