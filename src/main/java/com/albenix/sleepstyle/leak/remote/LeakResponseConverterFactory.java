/*
 * Injection factory for the dependency-free LeakResponseConverter. create always returns the one
 * shared factory, while get and newInstance build a new converter on each call.
 */
package com.albenix.sleepstyle.leak.remote;

import dagger.internal.Factory;

public final class LeakResponseConverterFactory implements Factory<LeakResponseConverter> {
  private static final LeakResponseConverterFactory INSTANCE = new LeakResponseConverterFactory();

  @Override
  public LeakResponseConverter get() {
    return newInstance();
  }

  public static LeakResponseConverterFactory create() {
    return INSTANCE;
  }

  public static LeakResponseConverter newInstance() {
    return new LeakResponseConverter();
  }
}
