/*
 * Supplies the ApiConverterFactory held by a ComponentHolder to dependency injection: get
 * delegates through two static helpers to module.converterFactory and rejects a null result before
 * returning it.
 */
package com.albenix.sleepstyle.core.network;

import com.albenix.sleepstyle.core.network.converter.ApiConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConverterFactoryProvider implements Factory<ApiConverterFactory> {
  private final ComponentHolder module;

  public ConverterFactoryProvider(ComponentHolder module) {
    this.module = module;
  }

  @Override
  public ApiConverterFactory get() {
    return provideFromModule(module);
  }

  public static ConverterFactoryProvider create(ComponentHolder module) {
    return new ConverterFactoryProvider(module);
  }

  public static ApiConverterFactory provideFromModule(ComponentHolder module) {
    return provide(module);
  }

  /**
   * checkNotNull throws a NullPointerException carrying this message when converterFactory returns
   * null, so callers of get never receive null.
   */
  public static ApiConverterFactory provide(ComponentHolder module) {
    ApiConverterFactory result = module.converterFactory();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
