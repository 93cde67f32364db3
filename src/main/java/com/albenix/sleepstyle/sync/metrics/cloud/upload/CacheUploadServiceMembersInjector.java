/*
 * Static setters that each assign one CacheUploadService field. They must run before
 * onStartCommand, which reads pendingUploads, connectivity and uploader, and before the callback
 * and onDestroy, which use statsRecorder and registry.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;

public final class CacheUploadServiceMembersInjector {

  public static void setStatsRecorder(CacheUploadService instance, AnalyticsTracker statsRecorder) {
              instance.statsRecorder = statsRecorder;
                      }

  public static void setConnectivity(CacheUploadService instance, ConnectivityChecker connectivity) {
              instance.connectivity = connectivity;
                      }

  public static void setRegistry(
          CacheUploadService instance, BackgroundServiceLauncher registry) {
              instance.registry = registry;
                      }

  /**
   * Supplies the UploadCoordinator whose upload future the service waits on.
   */
  public static void setUploader(CacheUploadService instance, UploadCoordinator uploader) {
              instance.uploader = uploader;
                      }

  public static void setPendingUploads(
          CacheUploadService instance, OptionalReader<SessionBundle> pendingUploads) {
              instance.pendingUploads = pendingUploads;
                      }

}
