/*
 * A started service that injects its members, including the public summaryStore, and drives a
 * DetailedSyncManager. onCreate injects the members and starts the sync, and each start command
 * runs it. stopWork or onDestroy stops it, guarded by running.
 */
package com.albenix.sleepstyle.sync.metrics.cpap.detailed;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.albenix.sleepstyle.injection.GraphService;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryStore;

public class DetailedRelayService extends GraphService
{
    private DetailedSyncManager syncManager;
    private boolean running;
    public SummaryStore summaryStore;

    /**
     * Called in onCreate before the manager is made, using the graph from getGraph.
     */
    void inject() {
        ComponentFactory.ComponentBuilder builder = ComponentFactory.newBuilder();
        builder.graph(getGraph());
        builder.build().inject(this);
    }

    /**
     * stopSelf leads to onDestroy, which calls stopWork again. running is false by then, so the
     * sync is stopped only once.
     */
    public void stopWork()
    {
        if(running) {
            syncManager.stopSync();
            stopSelf();
            running = false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("DetR2", "onCreate");
        inject();
        // The sync is started here and running is set at once, so stopSync is called even if the
        // service is destroyed before a start command arrives.
        syncManager = new DetailedSyncManager(this);
        syncManager.startSync();
        running = true;
    }

    @Override
    public void onDestroy()
    {
        Log.d("DetR2", "onDestroy");
        stopWork();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("DetR2", "onStartCommand");
        // Set again so that a stopWork after an earlier stop still acts.
        running = true;
        syncManager.runSync();
        // START_NOT_STICKY: if the system kills the service, it is not recreated unless start
        // commands are pending.
        return Service.START_NOT_STICKY;
    }
}
