/*
 * Hands the graph the Application held by an AppModule: get() goes through provideApplication and
 * provideApplicationInstance to AppModule.provideApplication, and a null result stops with a
 * NullPointerException carrying the message shown rather than being passed on.
 */
package com.albenix.sleepstyle;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    return provideApplicationInstance(instance);
  }

  public static Application provideApplicationInstance(AppModule instance) {
    Application application = instance.provideApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
