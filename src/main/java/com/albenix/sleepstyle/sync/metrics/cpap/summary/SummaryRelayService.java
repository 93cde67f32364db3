package com.albenix.sleepstyle.sync.metrics.cpap.summary;

import android.content.Intent;
import android.util.Log;

import com.albenix.sleepstyle.injection.GraphService;

/**
 * Relays the device's summary reports into the upload cache while the app is in the foreground;
 * the detailed relay follows. A start while a run goes on is ignored.
 */
public class SummaryRelayService extends GraphService {
    private SummarySyncManager syncManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("SumR", "onCreate");
        syncManager = new SummarySyncManager(this);
        syncManager.startSync();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        syncManager.runSync();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d("SumR", "onDestroy");
        syncManager.stopSync();
        super.onDestroy();
    }
}
