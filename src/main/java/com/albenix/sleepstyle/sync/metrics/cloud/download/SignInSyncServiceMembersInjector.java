/*
 * Static setters that place dependencies into a SignInSyncService; each writes exactly one field
 * and does nothing else. Several setter names differ from the fields they fill, so the assigned
 * field, not the name, shows which dependency is stored.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.relay.summary.TodaySummarySource;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.util.DayBoundary;
import com.albenix.smarttalk.device.SessionHolder;

public final class SignInSyncServiceMembersInjector {

  /**
   * SignInSyncCallback reads clock from the service to place the synced range in its zone.
   */
  public static void setSettings(SignInSyncService instance, Clock settings) {
    instance.clock = settings;
  }

  /**
   * Fills detailedWriter, the second of the two writers SignInSyncCallback uses on a first
   * download.
   */
  public static void setDataListener(
          SignInSyncService instance, ValueWriter<RelayInfo> dataListener) {
    instance.detailedWriter = dataListener;
  }

  public static void setRepository(
          SignInSyncService instance, TodaySummarySource repository) {
    instance.summarySource = repository;
  }

  public static void setConnectivity(
          SignInSyncService instance, ConnectivityChecker connectivity) {
    instance.connectivityChecker = connectivity;
  }

  /**
   * Stores the DayBoundary in dayBoundary.
   */
  public static void setDownloader(
          SignInSyncService instance, DayBoundary dayBoundary) {
    instance.dayBoundary = dayBoundary;
  }

  public static void setRegistry(
          SignInSyncService instance, BackgroundServiceLauncher registry) {
    instance.serviceLauncher = registry;
  }

  public static void setStore(SignInSyncService instance, SessionHolder sessionHolder) {
    instance.sessionHolder = sessionHolder;
  }

  /**
   * Fills summaryWriter, which SignInSyncCallback writes to before detailedWriter.
   */
  public static void setSummaryListener(
          SignInSyncService instance, ValueWriter<RelayInfo> summaryListener) {
    instance.summaryWriter = summaryListener;
  }

  public static void setPipeline(SignInSyncService instance, DownloadPipeline pipeline) {
    instance.pipeline = pipeline;
  }

  /**
   * Fills converter, the SyncRecordConverter for the service.
   */
  public static void setMapper(SignInSyncService instance, SyncRecordConverter mapper) {
    instance.converter = mapper;
  }

  /**
   * Fills sessionReader with the reader of pending SessionBundle values.
   */
  public static void setPendingSyncs(
          SignInSyncService instance, OptionalReader<SessionBundle> pendingSyncs) {
    instance.sessionReader = pendingSyncs;
  }
}
