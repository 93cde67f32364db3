package com.albenix.sleepstyle.sync.metrics.cloud.download;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.util.Log;

import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayBoundary;
import com.albenix.sleepstyle.data.DeviceInfo;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.GraphService;
import com.albenix.sleepstyle.relay.summary.TodaySummarySource;
import com.albenix.smarttalk.device.SessionHolder;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import org.joda.time.LocalDate;

/**
 * Downloads cloud metrics after sign-in. Each start either stops the service right away or starts
 * one asynchronous download chain.
 */
public class SignInSyncService extends GraphService {

    ConnectivityChecker connectivityChecker;

    OptionalReader<SessionBundle> sessionReader;

    TodaySummarySource summarySource;

    DownloadPipeline pipeline;

    SyncRecordConverter converter;

    DayBoundary dayBoundary;

    BackgroundServiceLauncher serviceLauncher;

    SessionHolder sessionHolder;

    Clock clock;

    ValueWriter<RelayInfo> summaryWriter;

    ValueWriter<RelayInfo> detailedWriter;

    private SessionBundle session;

    void inject() {
        SignInSyncInjector component = SignInSyncComponent.builder().setComponent(getGraph())
                                                          .build();
        component.injectMembers(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens here so every field is set before onStartCommand reads it.
        inject();
    }

    @Override
    public void onDestroy() {
        Log.d("SignInDownloadSvc", "Destroying service");
        // The launcher is asked to keep the background service running even while this instance is
        // destroyed.
        serviceLauncher.ensureServiceRunning(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Without a network the download cannot run. START_NOT_STICKY keeps the system from
        // recreating the service for this start.
        if (!connectivityChecker.isConnected()) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        DeviceInfo deviceInfo;
        LocalDate lastSync;
        // An IllegalStateException from reading the stored session, converting it or reading its
        // last device record stops the service without a download.
        try {
            session = sessionReader.read().get();
            deviceInfo = converter.convert(session);
            DeviceRecord lastRecord = session.getDeviceRecord().get();
            lastSync = lastRecord.getDate();
        } catch (IllegalStateException ignored) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        if (!session.getSession().isFavorite()) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        // Skip the cloud download while a device is connected over Bluetooth
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The download is skipped only when the adapter is enabled and the session is connected;
        // either one alone lets it proceed.
        if (adapter.isEnabled() && sessionHolder.getSession().isPresent()) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        // Today's summary is fetched first because it decides the start of the download range.
        // directExecutor runs each step on the thread that completes the previous future.
        ListenableFuture<DownloadResult> syncFuture = Futures
                .transformAsync(
                        summarySource.fetchToday(),
                        new SyncRequestFunction(this, deviceInfo, lastSync),
                        MoreExecutors.directExecutor());
        Futures.addCallback(syncFuture, new SignInSyncCallback(this), MoreExecutors.directExecutor());

        // The service is not stopped here; the chain keeps running after this returns.
        return Service.START_NOT_STICKY;
    }
}
