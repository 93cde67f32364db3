/*
 * Dagger factory that supplies the Service held by a ServiceModule. get() goes through
 * provideService to provideNonNullService, which rejects a null service.
 */
package com.albenix.sleepstyle.injection;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProviderFactory implements Factory<Service> {
  private final ServiceModule module;

  public ServiceProviderFactory(ServiceModule module) {
    this.module = module;
  }
  
  public static ServiceProviderFactory create(ServiceModule module) {
    return new ServiceProviderFactory(module);
  }
  
  public static Service provideService(ServiceModule instance) {
    return provideNonNullService(instance);
  }
  
  public static Service provideNonNullService(ServiceModule instance) {
    // If the module holds null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to the graph.
    return Preconditions.checkNotNull(instance.getService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override 
  public Service get() {
    return provideService(module);
  }
}
