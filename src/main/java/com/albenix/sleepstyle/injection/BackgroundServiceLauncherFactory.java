/*
 * Dagger factory that builds a BackgroundServiceLauncher from a context provider and a registry
 * provider each time get() is called.
 */
package com.albenix.sleepstyle.injection;

import android.content.Context;

import dagger.internal.Factory;

public final class BackgroundServiceLauncherFactory implements Factory<BackgroundServiceLauncher> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<ServiceRegistry> registryProvider;

  public BackgroundServiceLauncherFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServiceRegistry> registryProvider) {
    this.contextProvider = contextProvider;
    this.registryProvider = registryProvider;
  }
  
  public static BackgroundServiceLauncherFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServiceRegistry> registryProvider) {
    return new BackgroundServiceLauncherFactory(contextProvider, registryProvider);
  }
  
  /**
   * Both providers are resolved at call time, so each call builds a new launcher around whatever
   * context and registry the providers return.
   */
  public static BackgroundServiceLauncher newInstance(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServiceRegistry> registryProvider) {
    return new BackgroundServiceLauncher(contextProvider.get(), registryProvider.get());
  }

  @Override 
  public BackgroundServiceLauncher get() {
    return newInstance(contextProvider, registryProvider);
  }
}
