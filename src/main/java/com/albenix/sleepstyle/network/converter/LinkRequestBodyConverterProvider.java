/*
 * Supplies LinkRequestBodyConverter to dependency injection through one stateless singleton
 * factory; create always returns the shared factory, while each get builds a new converter.
 */
package com.albenix.sleepstyle.network.converter;

import dagger.internal.Factory;

public final class LinkRequestBodyConverterProvider implements Factory<LinkRequestBodyConverter> {
  private static final LinkRequestBodyConverterProvider INSTANCE = new LinkRequestBodyConverterProvider();

  @Override
  public LinkRequestBodyConverter get() {
    return provideNew();
  }

  public static LinkRequestBodyConverterProvider create() {
    return INSTANCE;
  }

  public static LinkRequestBodyConverter provideNew() {
    return new LinkRequestBodyConverter();
  }
}
