package com.albenix.sleepstyle.leak.remote;

import com.albenix.sleepstyle.util.Clock;

import d.b.b_2;
import f.a.a_2;

/**
 * Each get() builds a new source; the clock is resolved once here and then read on every fetch.
 */
public final class NetworkLeakSourceFactory implements b_2<NetworkLeakSource> {
  private final a_2<LeakService> serviceProvider;

  private final a_2<Clock> utcOffsetProvider;

  public NetworkLeakSourceFactory(
      a_2<LeakService> serviceProvider, a_2<Clock> utcOffsetProvider) {
    this.serviceProvider = serviceProvider;
    this.utcOffsetProvider = utcOffsetProvider;
  }

  @Override
  public NetworkLeakSource get() {
    return newInstance(serviceProvider, utcOffsetProvider);
  }

  public static NetworkLeakSourceFactory create(
      a_2<LeakService> serviceProvider, a_2<Clock> utcOffsetProvider) {
    return new NetworkLeakSourceFactory(serviceProvider, utcOffsetProvider);
  }

  public static NetworkLeakSource newInstance(
      a_2<LeakService> serviceProvider, a_2<Clock> utcOffsetProvider) {
    return new NetworkLeakSource(serviceProvider.get(), utcOffsetProvider.get());
  }
}
