/*
 * Stateless singleton Dagger factory; every get() builds a new ServiceRegistry.
 */
package com.albenix.sleepstyle.injection;

import dagger.internal.Factory;

public final class ServiceRegistryFactory implements Factory<ServiceRegistry> {
  private static final ServiceRegistryFactory INSTANCE = new ServiceRegistryFactory();

  public static ServiceRegistryFactory getInstance() {
    return INSTANCE;
  }

  public static ServiceRegistry newInstance() {
    return new ServiceRegistry();
  }

  @Override 
  public ServiceRegistry get() {
    return newInstance();
  }
}
