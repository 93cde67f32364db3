/*
 * Supplies LinkResponseConverter through one shared, stateless factory; each get returns a newly
 * constructed converter.
 */
package com.albenix.sleepstyle.network.converter;

import dagger.internal.Factory;

public final class LinkResponseConverterProvider implements Factory<LinkResponseConverter> {
  private static final LinkResponseConverterProvider INSTANCE = new LinkResponseConverterProvider();

  @Override
  public LinkResponseConverter get() {
    return provideNew();
  }

  public static LinkResponseConverterProvider create() {
    return INSTANCE;
  }

  public static LinkResponseConverter provideNew() {
    return new LinkResponseConverter();
  }
}
