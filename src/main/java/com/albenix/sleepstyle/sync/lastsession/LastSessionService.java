/*
 * Service that posts the stored last session to the server on each start. onCreate builds a
 * LastSessionComponent and injects the api, repository, connectivity checker, profile source and
 * connection monitor, all of which onStartCommand uses. A start reads the profile and the stored
 * session, and the service stops at once unless both are present and the device is connected.
 * Otherwise it posts the session, and StopServiceCallback stops the service whether the call
 * succeeds or fails. Every path returns START_NOT_STICKY.
 */
package com.albenix.sleepstyle.sync.lastsession;

import android.content.Intent;
import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.GraphService;
import com.google.common.base.Optional;

import java.lang.ref.WeakReference;

public class LastSessionService extends GraphService {
    LastSessionApi api;
    ValueStore<LastSession> repository;
    ConnectivityChecker networkChecker;
    OptionalReader<SessionBundle> profileSource;
    BackgroundServiceLauncher connectionMonitor;

    void initInjection() {
        LastSessionComponent.builder()
                .setAppComponent(getGraph())
                .build().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initInjection();
    }

    @Override
    public void onDestroy() {
        Log.d("LastSessionService", "onDestroy()");
        // connectionMonitor is handed this service before super.onDestroy, on every destroy,
        // including the early stops in onStartCommand.
        connectionMonitor.ensureServiceRunning(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Optional<SessionBundle> maybeProfile = profileSource.read();
        // Both reads happen before either check, so stored text that fails to deserialize throws
        // here even when no profile is present.
        Optional<LastSession> maybeSession = repository.read();
        if(!maybeProfile.isPresent()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if(!maybeSession.isPresent()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        LastSession session = maybeSession.get();
        // When offline, nothing is posted and the service stops, so the chain goes on.
        if(networkChecker.isConnected()) {
            final LastSessionRequest request =
                    new LastSessionRequest(session.serialNumber, session.timestamp);
            ListenableFuture<Void> future = api.postLastSession(request);
            // directExecutor runs the callback on whichever thread completes the future.
            Futures.addCallback(future, new StopServiceCallback(this), MoreExecutors.directExecutor());
        } else {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    static class StopServiceCallback implements FutureCallback<Void> {

        /**
         * The service is held weakly, so a pending call does not keep it reachable. If the service
         * has already been collected, the callback does nothing.
         */
        WeakReference<LastSessionService> serviceRef;

        StopServiceCallback(LastSessionService service) {
            serviceRef = new WeakReference<>(service);
        }

        private void stopService() {
            LastSessionService service = serviceRef.get();
            if(service == null) return;
            service.stopSelf();
        }

        @Override
        public void onFailure(Throwable t) {
            stopService();
        }

        @Override
        public void onSuccess(Void result) {
            stopService();
        }
    }
}
