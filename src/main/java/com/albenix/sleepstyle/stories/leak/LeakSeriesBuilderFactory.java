/*
 * Dagger-style factory that builds a LeakSeriesBuilder around a LeakSampler taken from a provider.
 */
package com.albenix.sleepstyle.stories.leak;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeakSeriesBuilderFactory implements Factory<LeakSeriesBuilder> {
  private final Provider<LeakSampler> samplerProvider;

  public LeakSeriesBuilderFactory(Provider<LeakSampler> samplerProvider) {
    this.samplerProvider = samplerProvider;
  }

  @Override
  public LeakSeriesBuilder get() {
    // Nothing is cached: each get() builds a new LeakSeriesBuilder and asks the provider for its
    // sampler again.
    return provide(samplerProvider);
  }

  public static LeakSeriesBuilderFactory create(Provider<LeakSampler> samplerProvider) {
    return new LeakSeriesBuilderFactory(samplerProvider);
  }

  public static LeakSeriesBuilder provide(Provider<LeakSampler> samplerProvider) {
    return new LeakSeriesBuilder(samplerProvider.get());
  }
}
