/*
 * Dagger-style factory that creates a PressureSampler from a SeededRandom supplied by a provider.
 */
package com.albenix.sleepstyle.stories.leak;

import com.albenix.sleepstyle.stories.stats.SeededRandom;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PressureSamplerFactory implements Factory<PressureSampler> {
  private final Provider<SeededRandom> sourceProvider;

  public PressureSamplerFactory(Provider<SeededRandom> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PressureSampler get() {
    return provide(sourceProvider);
  }

  public static PressureSamplerFactory create(Provider<SeededRandom> sourceProvider) {
    return new PressureSamplerFactory(sourceProvider);
  }

  public static PressureSampler provide(Provider<SeededRandom> sourceProvider) {
    // Each call makes a new sampler with its own PressureWindow, so samplers made here share no
    // window state.
    return new PressureSampler(sourceProvider.get());
  }
}
