/*
 * Parses raw leak response bytes into a LeakSampleSet away from the caller's thread. parse wraps
 * the work in a task and submits it to the executor given at construction. The returned future
 * carries either the set or any exception thrown while parsing.
 */
package com.albenix.sleepstyle.leak.remote;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.albenix.sleepstyle.util.ListeningExecutors;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public class ByteArrayLeakParser implements LeakBytesParser {

    private final ListeningExecutorService executor;

    public ByteArrayLeakParser(ExecutorService executorService) {
        // Adapts the plain ExecutorService so that submit returns a ListenableFuture, which
        // callers can chain.
        this.executor = ListeningExecutors.toListeningExecutor(executorService);
    }

    @Override
    public ListenableFuture<LeakSampleSet> parse(final byte[] bytes) {

        Callable<LeakSampleSet> task = new Callable<LeakSampleSet>() {
            @Override
            public LeakSampleSet call() throws Exception {
                // An empty body skips the JSON reader and yields an empty set. The fallback source
                // and the repository both produce empty bodies.
                if (bytes.length == 0) {
                    return new LeakSampleSet();
                } else {
                    LeakJsonReader reader = new LeakJsonReader(new ByteArrayInputStream(bytes));
                    return reader.parse();
                }
            }
        };

        return executor.submit(task);
    }
}
