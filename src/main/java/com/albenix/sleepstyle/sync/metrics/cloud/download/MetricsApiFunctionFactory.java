/*
 * Dagger factory for MetricsApiFunction: get() and the static provideInstance each build a new
 * function around whatever repository the provider supplies at that moment, so repeated calls give
 * separate instances unless a caching provider wraps this factory.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.data.repository.MetricsRepository;

import dagger.internal.Factory;

public final class MetricsApiFunctionFactory implements Factory<MetricsApiFunction> {
  private final javax.inject.Provider<MetricsRepository> repositoryProvider;

  public MetricsApiFunctionFactory(javax.inject.Provider<MetricsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MetricsApiFunction get() {
    return provideInstance(repositoryProvider);
  }

  public static MetricsApiFunctionFactory create(
      javax.inject.Provider<MetricsRepository> repositoryProvider) {
    return new MetricsApiFunctionFactory(repositoryProvider);
  }

  public static MetricsApiFunction provideInstance(
      javax.inject.Provider<MetricsRepository> repositoryProvider) {
    return new MetricsApiFunction(repositoryProvider.get());
  }
}
