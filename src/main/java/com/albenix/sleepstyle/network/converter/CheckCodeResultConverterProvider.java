/*
 * Supplies CheckCodeResultConverter to dependency injection through one shared, stateless factory;
 * create returns that factory and every get constructs a fresh converter.
 */
package com.albenix.sleepstyle.network.converter;

import dagger.internal.Factory;

public final class CheckCodeResultConverterProvider implements Factory<CheckCodeResultConverter> {
  private static final CheckCodeResultConverterProvider INSTANCE = new CheckCodeResultConverterProvider();

  @Override
  public CheckCodeResultConverter get() {
    return provideNew();
  }

  public static CheckCodeResultConverterProvider create() {
    return INSTANCE;
  }

  public static CheckCodeResultConverter provideNew() {
    return new CheckCodeResultConverter();
  }
}
