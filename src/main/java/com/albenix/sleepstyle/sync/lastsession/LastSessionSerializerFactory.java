/*
 * Singleton factory whose get and createSerializer return a new LastSessionSerializer on every
 * call; the component passes instance() to the repository factory.
 */
package com.albenix.sleepstyle.sync.lastsession;

public final class LastSessionSerializerFactory implements dagger.internal.Factory<LastSessionSerializer> {
  private static final LastSessionSerializerFactory INSTANCE =
      new LastSessionSerializerFactory();

  @Override
  public LastSessionSerializer get() {
    return createSerializer();
  }

  public static LastSessionSerializerFactory instance() {
    return INSTANCE;
  }

  public static LastSessionSerializer createSerializer() {
    return new LastSessionSerializer();
  }
}
