/*
 * Supplies TokenResponseConverter for dependency injection, resolving the Clock from its Provider
 * on every get so that each new converter receives whatever Clock the Provider yields at that
 * moment.
 */
package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.util.Clock;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenResponseConverterProvider implements Factory<TokenResponseConverter> {
  private final Provider<Clock> clockProvider;

  public TokenResponseConverterProvider(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public TokenResponseConverter get() {
    return provideFromClient(clockProvider);
  }

  /**
   * Only wraps the Provider; no Clock is resolved until get is called.
   */
  public static TokenResponseConverterProvider create(Provider<Clock> clockProvider) {
    return new TokenResponseConverterProvider(clockProvider);
  }

  public static TokenResponseConverter provideFromClient(Provider<Clock> clockProvider) {
    return new TokenResponseConverter(clockProvider.get());
  }
}
