/*
 * Dagger factory whose Clock comes from ActivityModule.createSettings, with no caching between
 * calls.
 */
package com.albenix.sleepstyle.stories.base;

import com.albenix.sleepstyle.util.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<Clock> {
  private final ActivityModule module;

  public SettingsFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideInstance(module);
  }

  public static SettingsFactory create(ActivityModule module) {
    return new SettingsFactory(module);
  }

  public static Clock provideInstance(ActivityModule instance) {
    return proxyCreateSettings(instance);
  }

  public static Clock proxyCreateSettings(ActivityModule instance) {
    // createSettings builds a new SystemClock per call, so each get() here yields a distinct Clock
    // instance.
    return Preconditions.checkNotNull(
        instance.createSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
