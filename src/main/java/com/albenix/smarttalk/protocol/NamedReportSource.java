/*
 * Wraps another SessionFetcher under a name and records one analytics download event per load,
 * success or failure, labelled with the lower-cased name. The delegate's future is returned as is,
 * so callers see the same result and failure; the callback only observes it.
 */
package com.albenix.smarttalk.protocol;

import org.joda.time.DateTime;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.smarttalk.device.DeviceConnection;

public class NamedReportSource implements SessionFetcher {

    final String name;
    private final SessionFetcher delegate;
    private final AnalyticsTracker stats;

    public NamedReportSource(String name, SessionFetcher delegate, AnalyticsTracker stats) {
        this.name = name;
        this.delegate = delegate;
        this.stats = stats;
    }

    @Override
    public ListenableFuture<SessionResult> load(DeviceConnection connection, DateTime start, DateTime end) {
        ListenableFuture<SessionResult> task = delegate.load(connection, start, end);
        // The direct executor runs the callback on the thread that completes the task, or at once
        // if it is already done.
        Futures.addCallback(task, listener, com.google.common.util.concurrent.MoreExecutors.directExecutor());
        return task;
    }

    FutureCallback<SessionResult> listener = new FutureCallback<SessionResult>() {
        @Override
        public void onFailure(Throwable error) {
            stats.logSmarttalkDownload(false, name.toLowerCase(), 0, 0, 0);
        }

        @Override
        public void onSuccess(SessionResult result) {
            int sessions = 0;
            try {
                // A null result or null sessions array counts as zero sessions instead of failing
                // the callback.
                sessions = result.getSessions().length;
            } catch (NullPointerException ignored) {
            }
            stats.logSmarttalkDownload(true, name.toLowerCase(), 0, sessions, 0);
        }
    };
}
