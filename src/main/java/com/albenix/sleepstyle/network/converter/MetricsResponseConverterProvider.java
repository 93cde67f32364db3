/*
 * Supplies MetricsResponseConverter to dependency injection through one shared factory instance
 * whose get creates a new converter on every call.
 */
package com.albenix.sleepstyle.network.converter;

import dagger.internal.Factory;

public final class MetricsResponseConverterProvider implements Factory<MetricsResponseConverter> {
  private static final MetricsResponseConverterProvider INSTANCE = new MetricsResponseConverterProvider();

  @Override
  public MetricsResponseConverter get() {
    return provideNew();
  }

  public static MetricsResponseConverterProvider create() {
    return INSTANCE;
  }

  public static MetricsResponseConverter provideNew() {
    return new MetricsResponseConverter();
  }
}
