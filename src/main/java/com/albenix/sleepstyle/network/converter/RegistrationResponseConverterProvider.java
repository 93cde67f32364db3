/*
 * Supplies RegistrationResponseConverter for dependency injection through one stateless factory;
 * create returns that shared factory and each get constructs a new converter.
 */
package com.albenix.sleepstyle.network.converter;

import dagger.internal.Factory;

public final class RegistrationResponseConverterProvider implements Factory<RegistrationResponseConverter> {
  private static final RegistrationResponseConverterProvider INSTANCE = new RegistrationResponseConverterProvider();

  @Override
  public RegistrationResponseConverter get() {
    return provideNew();
  }

  public static RegistrationResponseConverterProvider create() {
    return INSTANCE;
  }

  public static RegistrationResponseConverter provideNew() {
    return new RegistrationResponseConverter();
  }
}
