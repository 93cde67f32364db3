/*
 * Static setters that assign LastSessionService's injected package-private fields directly.
 * LastSessionComponent calls all five during inject, in this order: checker, api, profile source,
 * repository, connection monitor. No setter checks its argument, so whatever the caller passes,
 * including null, is stored as given.
 */
package com.albenix.sleepstyle.sync.lastsession;

import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;

public final class LastSessionServiceInjector {

  public static void injectRepository(
      LastSessionService instance, ValueStore<LastSession> repository) {
    instance.repository = repository;
  }

  public static void injectApi(LastSessionService instance, LastSessionApi api) {
    instance.api = api;
  }

  public static void injectNetworkChecker(
      LastSessionService instance, ConnectivityChecker networkChecker) {
    instance.networkChecker = networkChecker;
  }

  public static void injectConnectionMonitor(
      LastSessionService instance, BackgroundServiceLauncher connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }

  public static void injectProfileSource(
      LastSessionService instance, OptionalReader<SessionBundle> profileSource) {
    instance.profileSource = profileSource;
  }
}
