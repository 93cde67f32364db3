/*
 * Supplies RegistrationRequestBodyConverter to dependency injection through one shared factory
 * instance that holds no state; every get call returns a freshly constructed converter.
 */
package com.albenix.sleepstyle.network.converter;

import dagger.internal.Factory;

public final class RegistrationRequestBodyConverterProvider implements Factory<RegistrationRequestBodyConverter> {
  private static final RegistrationRequestBodyConverterProvider INSTANCE = new RegistrationRequestBodyConverterProvider();

  @Override
  public RegistrationRequestBodyConverter get() {
    return provideNew();
  }

  public static RegistrationRequestBodyConverterProvider create() {
    return INSTANCE;
  }

  public static RegistrationRequestBodyConverter provideNew() {
    return new RegistrationRequestBodyConverter();
  }
}
