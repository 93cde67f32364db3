/*
 * Singleton factory: instance() returns the one shared object, while get and createConverter build
 * a new LastSessionRequestConverter on every call.
 */
package com.albenix.sleepstyle.sync.lastsession;

public final class LastSessionRequestConverterFactory implements dagger.internal.Factory<LastSessionRequestConverter> {
  private static final LastSessionRequestConverterFactory INSTANCE =
      new LastSessionRequestConverterFactory();

  @Override
  public LastSessionRequestConverter get() {
    return createConverter();
  }

  public static LastSessionRequestConverterFactory instance() {
    return INSTANCE;
  }

  public static LastSessionRequestConverter createConverter() {
    return new LastSessionRequestConverter();
  }
}
