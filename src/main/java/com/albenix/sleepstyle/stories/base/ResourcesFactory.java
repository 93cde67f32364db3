/*
 * Dagger factory that reads Resources from ActivityModule's context on every get().
 */
package com.albenix.sleepstyle.stories.base;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
  private final ActivityModule module;

  public ResourcesFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideInstance(module);
  }

  public static ResourcesFactory create(ActivityModule module) {
    return new ResourcesFactory(module);
  }

  public static Resources provideInstance(ActivityModule instance) {
    return proxyGetResources(instance);
  }

  public static Resources proxyGetResources(ActivityModule instance) {
    // Each call asks the context again, so injections see the context's current Resources object
    // rather than a stored copy.
    return Preconditions.checkNotNull(
        instance.getResources(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
