package com.albenix.sleepstyle.sync.metrics.cpap.summary;

import android.app.job.JobParameters;

import com.albenix.sleepstyle.injection.GraphJobService;

/**
 * Job 2 of the background chain: relays the summary reports, then schedules the detailed relay job.
 */
public class SummaryRelayJobService extends GraphJobService {
    private SummarySyncManager syncManager;

    @Override
    public void onCreate() {
        super.onCreate();
        syncManager = new SummarySyncManager(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        super.onStartJob(params);
        syncManager.startSync();
        syncManager.runSync();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        syncManager.stopSync();
        return true;
    }
}
