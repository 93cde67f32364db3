/*
 * Dependency-injection factory that builds a DeviceLinkClearer from four providers. Constructor
 * arguments are passed by position, not by name: linkStateProvider actually holds the SyncStart
 * writer and becomes syncStartWriter, pairingProvider becomes linkStateStore, and bondProvider
 * becomes pairingStore. Each get call asks every provider for a value and builds a new clearer,
 * with no caching here.
 */
package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.core.storage.DataStore;
import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.prefs.ValueWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceLinkClearerFactory implements
    Factory<DeviceLinkClearer> {
  private final Provider<DataStore> databaseProvider;

  private final Provider<ValueWriter<SyncStart>> linkStateProvider;

  private final Provider<ValueWriter<RelayInfo>> pairingProvider;

  private final Provider<ValueWriter<RelayInfo>> bondProvider;

  public DeviceLinkClearerFactory(Provider<DataStore> databaseProvider,
      Provider<ValueWriter<SyncStart>> linkStateProvider,
      Provider<ValueWriter<RelayInfo>> pairingProvider,
      Provider<ValueWriter<RelayInfo>> bondProvider) {
    this.databaseProvider = databaseProvider;
    this.linkStateProvider = linkStateProvider;
    this.pairingProvider = pairingProvider;
    this.bondProvider = bondProvider;
  }

  @Override
  public DeviceLinkClearer get() {
    // The four providers are forwarded in order, so swapping the two RelayInfo providers would
    // swap which store each clearer field writes to.
    return newDeviceLinkClearer(
        databaseProvider, linkStateProvider, pairingProvider, bondProvider);
  }

  public static DeviceLinkClearerFactory create(
      Provider<DataStore> databaseProvider,
      Provider<ValueWriter<SyncStart>> linkStateProvider,
      Provider<ValueWriter<RelayInfo>> pairingProvider,
      Provider<ValueWriter<RelayInfo>> bondProvider) {
    return new DeviceLinkClearerFactory(
        databaseProvider, linkStateProvider, pairingProvider, bondProvider);
  }

  /**
   * Resolves each provider exactly once per call; whether the writers are shared depends on the
   * providers passed in.
   */
  public static DeviceLinkClearer newDeviceLinkClearer(
      Provider<DataStore> databaseProvider,
      Provider<ValueWriter<SyncStart>> syncStartProvider,
      Provider<ValueWriter<RelayInfo>> linkStateProvider,
      Provider<ValueWriter<RelayInfo>> bondedStateProvider) {
    return new DeviceLinkClearer(databaseProvider.get(), syncStartProvider.get(),
        linkStateProvider.get(), bondedStateProvider.get());
  }
}
