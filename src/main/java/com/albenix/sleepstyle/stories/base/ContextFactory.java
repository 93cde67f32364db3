/*
 * Dagger factory that exposes ActivityModule's context. Each get() delegates through
 * provideInstance to proxyGetContext without caching.
 */
package com.albenix.sleepstyle.stories.base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static ContextFactory create(ActivityModule module) {
    return new ContextFactory(module);
  }

  public static Context provideInstance(ActivityModule instance) {
    return proxyGetContext(instance);
  }

  public static Context proxyGetContext(ActivityModule instance) {
    // ActivityModule's constructor accepts a null context, and that case surfaces here as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
