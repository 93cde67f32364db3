/*
 * Android service that uploads pending cached session data, at most once per start. onCreate
 * injects dependencies and creates the running flag. onStartCommand reads the pending
 * SessionBundle, checks whether it can go ahead, and hands it to UploadCoordinator.
 * UploadCompletionCallback logs the outcome and stops the service, and onDestroy clears the flag
 * and calls BackgroundServiceLauncher.ensureServiceRunning. Every path through onStartCommand
 * returns START_NOT_STICKY.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import android.content.Intent;
import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.GraphService;
import com.albenix.sleepstyle.injection.ServiceModule;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;

import com.google.common.base.Optional;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CacheUploadService extends GraphService {

  UploadCoordinator uploader;
  /**
   * True from the start of an upload until onDestroy; while it is set, a second start command
   * cannot begin a parallel upload.
   */
  AtomicBoolean running;
  ConnectivityChecker connectivity;
  OptionalReader<SessionBundle> pendingUploads;
  BackgroundServiceLauncher registry;
  AnalyticsTracker statsRecorder;

  /**
   * Builds the component from the app graph and a ServiceModule for this service, then injects;
   * this must run before any field above is used.
   */
  protected void injectDependencies() {
    CacheUploadComponent2.CacheUploadComponentBuilder builder =
            CacheUploadComponent2.newBuilder();
    builder.appComponent(getGraph());
    builder.serviceModule(new ServiceModule(this));
    CacheUploadComponent component = builder.build();
    component.inject(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Injection comes after super.onCreate() and before running is created, so onStartCommand
    // finds every field set.
    injectDependencies();

    running = new AtomicBoolean(false);
  }

  @Override
  public void onDestroy() {
    Log.d("CUplSvc", "onDestroy");
    running.set(false);
    // Runs on each destroy, including after the early stops in onStartCommand.
    registry.ensureServiceRunning(this);
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.d("CUplSvc", "onStartCommand");
    Optional<SessionBundle> maybeRecord = pendingUploads.read();
    // Being busy returns at once; the running upload stops the service. Having no pending record,
    // no connectivity or an account that does not upload stops it, so the chain goes on.
    if (running.get()) {
      return START_NOT_STICKY;
    } else if (!maybeRecord.isPresent()) {
      return stopSelfAndReturn();
    } else if (!connectivity.isConnected()) {
      return stopSelfAndReturn();
    } else if (!hasUploadFiles(maybeRecord.get())) {
      return stopSelfAndReturn();
    }

    running.set(true);

    // Uploads the same record read above; after this point, only the callback stops the service.
    ListenableFuture<UploadSummary> result = uploader.upload(maybeRecord.get());
    UploadCompletionCallback callback = new UploadCompletionCallback(CacheUploadService.this);
    // directExecutor runs the callback on whichever thread completes the future.
    Futures.addCallback(result, callback, MoreExecutors.directExecutor());
    return START_NOT_STICKY;
  }

  private int stopSelfAndReturn() {
    stopSelf();
    return START_NOT_STICKY;
  }

  /**
   * Holds the service weakly so a pending upload does not keep it alive; if the service has been
   * collected, nothing is logged or stopped.
   */
  static class UploadCompletionCallback implements FutureCallback<UploadSummary> {

    private WeakReference<CacheUploadService> serviceRef;

    UploadCompletionCallback(CacheUploadService service) {
      serviceRef = new WeakReference<>(service);
    }

    @Override
    public void onSuccess(UploadSummary result) {
      CacheUploadService service = serviceRef.get();
      if (service == null) { return; }
      service.statsRecorder.logInfocloudUpload(true, "all", 0);
      service.stopSelf();
    }

    @Override
    public void onFailure(Throwable error) {
      CacheUploadService service = serviceRef.get();
      if (service == null) { return; }
      service.statsRecorder.logInfocloudUpload(false, "all", 0);
      service.stopSelf();
    }
  }

  /**
   * The record counts as having upload files only when its session is marked favorite; otherwise
   * this start stops at once.
   */
  private boolean hasUploadFiles(SessionBundle record) {
    return record.getSession().isFavorite();
  }

}
