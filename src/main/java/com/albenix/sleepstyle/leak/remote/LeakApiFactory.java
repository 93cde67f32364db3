package com.albenix.sleepstyle.leak.remote;

import k.n;

import d.b.b_2;
import d.b.d_2;
import f.a.a_2;

/**
 * Each get() asks the module for a service built from the locator the provider returns at that
 * call.
 */
public final class LeakApiFactory implements b_2<LeakService> {
  private final a_2<n> serviceProvider;

  public LeakApiFactory(a_2<n> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LeakService get() {
    return provideService(serviceProvider);
  }

  public static LeakApiFactory create(a_2<n> serviceProvider) {
    return new LeakApiFactory(serviceProvider);
  }

  public static LeakService provideService(a_2<n> serviceProvider) {
    return createService(serviceProvider.get());
  }

  public static LeakService createService(n serviceLocator) {
    LeakService service = LeakApiModule.createService(serviceLocator);
    d_2.c(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
