/*
 * Dagger factory for RandomTimeGenerator: get wraps the SeededRandom from its provider in a new
 * generator each call; whether generators share one SeededRandom, and so one seeded sequence,
 * depends on that provider.
 */
package com.albenix.sleepstyle.stories.stats;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RandomTimeGeneratorFactory implements Factory<RandomTimeGenerator> {
  private final Provider<SeededRandom> provider;

  public RandomTimeGeneratorFactory(Provider<SeededRandom> provider) {
    this.provider = provider;
  }

  @Override
  public RandomTimeGenerator get() {
    return newInstance(provider);
  }

  public static RandomTimeGeneratorFactory create(Provider<SeededRandom> provider) {
    return new RandomTimeGeneratorFactory(provider);
  }

  public static RandomTimeGenerator newInstance(Provider<SeededRandom> provider) {
    return new RandomTimeGenerator(provider.get());
  }
}
