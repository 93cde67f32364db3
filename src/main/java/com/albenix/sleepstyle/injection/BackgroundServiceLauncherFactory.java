package com.albenix.sleepstyle.injection;

import android.content.Context;

import d.b.Factory;

/**
 * Each get() builds a new launcher; nothing is cached here.
 */
public final class BackgroundServiceLauncherFactory implements Factory<BackgroundServiceLauncher> {
  private final f.a.Provider<Context> contextProvider;
  private final f.a.Provider<ServiceRegistry> registryProvider;

  public BackgroundServiceLauncherFactory(f.a.Provider<Context> contextProvider, f.a.Provider<ServiceRegistry> registryProvider) {
    this.contextProvider = contextProvider;
    this.registryProvider = registryProvider;
  }
  
  public static BackgroundServiceLauncherFactory create(f.a.Provider<Context> contextProvider, f.a.Provider<ServiceRegistry> registryProvider) {
    return new BackgroundServiceLauncherFactory(contextProvider, registryProvider);
  }
  
  /**
   * Both providers are asked again on every call, so each launcher receives whatever Context and
   * registry they hand out at that moment.
   */
  public static BackgroundServiceLauncher newInstance(f.a.Provider<Context> contextProvider, f.a.Provider<ServiceRegistry> registryProvider) {
    return new BackgroundServiceLauncher(contextProvider.get(), registryProvider.get());
  }

  @Override 
  public BackgroundServiceLauncher get() {
    return newInstance(contextProvider, registryProvider);
  }
}
