/*
 * Injection factory for NetworkLeakSource. Each get builds a new source from the LeakService and
 * Clock that the providers currently return.
 */
package com.albenix.sleepstyle.leak.remote;

import com.albenix.sleepstyle.util.Clock;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkLeakSourceFactory implements Factory<NetworkLeakSource> {
  private final Provider<LeakService> serviceProvider;

  private final Provider<Clock> utcOffsetProvider;

  public NetworkLeakSourceFactory(
      Provider<LeakService> serviceProvider, Provider<Clock> utcOffsetProvider) {
    this.serviceProvider = serviceProvider;
    this.utcOffsetProvider = utcOffsetProvider;
  }

  @Override
  public NetworkLeakSource get() {
    return newInstance(serviceProvider, utcOffsetProvider);
  }

  /**
   * create only captures the two providers; the service and clock are resolved later, on each get.
   */
  public static NetworkLeakSourceFactory create(
      Provider<LeakService> serviceProvider, Provider<Clock> utcOffsetProvider) {
    return new NetworkLeakSourceFactory(serviceProvider, utcOffsetProvider);
  }

  public static NetworkLeakSource newInstance(
      Provider<LeakService> serviceProvider, Provider<Clock> utcOffsetProvider) {
    // The clock becomes the source's offset provider and is read again on every fetch.
    return new NetworkLeakSource(serviceProvider.get(), utcOffsetProvider.get());
  }
}
