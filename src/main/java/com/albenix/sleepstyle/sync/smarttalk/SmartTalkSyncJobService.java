package com.albenix.sleepstyle.sync.smarttalk;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Job 1 of the background chain: links to the device as SmartTalkComService does, checks its
 * serial and schedules the summary relay job. The handler finishes the job.
 */
public class SmartTalkSyncJobService extends JobService {
    private SmartTalkSyncHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new SmartTalkSyncHandler(this);
    }

    /**
     * The parameters are stored before start(), which may finish the job at once.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        handler.setup();
        handler.storeJobParameters(params);
        handler.start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        handler.stop();
        return false;
    }

    /**
     * A job the handler finished itself gets no onStopJob, so its listeners come off the bus here.
     */
    @Override
    public void onDestroy() {
        handler.stop();
        super.onDestroy();
    }
}
