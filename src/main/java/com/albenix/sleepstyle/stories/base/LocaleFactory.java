/*
 * Dagger factory for the Locale, with no caching between calls to get().
 */
package com.albenix.sleepstyle.stories.base;

import java.util.Locale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocaleFactory implements Factory<Locale> {
  private final ActivityModule module;

  public LocaleFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideInstance(module);
  }

  public static LocaleFactory create(ActivityModule module) {
    return new LocaleFactory(module);
  }

  public static Locale provideInstance(ActivityModule instance) {
    return proxyGetLocale(instance);
  }

  public static Locale proxyGetLocale(ActivityModule instance) {
    // ActivityModule returns Locale.getDefault() read fresh on each call, so a changed default
    // shows up in later injections.
    return Preconditions.checkNotNull(
        instance.getLocale(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
