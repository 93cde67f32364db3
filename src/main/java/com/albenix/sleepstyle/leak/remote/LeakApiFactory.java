/*
 * Injection factory exposing LeakService. It takes a Retrofit instance from the provider,
 * delegates to LeakApiModule.createService and rejects a null result.
 */
package com.albenix.sleepstyle.leak.remote;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LeakApiFactory implements Factory<LeakService> {
  private final Provider<Retrofit> serviceProvider;

  public LeakApiFactory(Provider<Retrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LeakService get() {
    return provideService(serviceProvider);
  }

  public static LeakApiFactory create(Provider<Retrofit> serviceProvider) {
    return new LeakApiFactory(serviceProvider);
  }

  public static LeakService provideService(Provider<Retrofit> serviceProvider) {
    return createService(serviceProvider.get());
  }

  public static LeakService createService(Retrofit serviceLocator) {
    LeakService service = LeakApiModule.createService(serviceLocator);
    // A null service throws a NullPointerException with this message, so the problem surfaces at
    // injection time rather than at a later call site.
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
