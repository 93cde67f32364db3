/*
 * Runs a detailed sync as a scheduled job: onCreate makes the manager, each start calls startSync
 * then runSync, and a stop calls stopSync.
 */
package com.albenix.sleepstyle.sync.metrics.cpap.detailed;

import android.app.job.JobParameters;

import com.albenix.sleepstyle.injection.GraphJobService;

public class DetailedRelayJobService extends GraphJobService {
    private DetailedSyncManager syncManager;

    @Override
    public void onCreate() {
        super.onCreate();
        syncManager = new DetailedSyncManager(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        super.onStartJob(params);
        syncManager.startSync();
        syncManager.runSync();
        // Returning true keeps the job open after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to reschedule the stopped job.
        syncManager.stopSync();
        return true;
    }
}
