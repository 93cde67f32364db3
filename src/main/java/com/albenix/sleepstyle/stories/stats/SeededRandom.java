package com.albenix.sleepstyle.stories.stats;

import java.util.Random;

import com.google.common.base.Preconditions;

/**
 * Class to generate random numbers from a given seed
 */
public class SeededRandom {
  private final Random random;
  private final int seed;

  public SeededRandom(Random rnd, int seed) {
    this.random = rnd;
    this.seed = seed;
    // Reseeds the caller's Random, so the same seed repeats the same sequence.
    random.setSeed(seed);
  }

  /**
   * Generates a random number in the given range
   *
   * @param min inclusive
   * @param max exclusive
   * @return a number between min and max (exclusive)
   */
  public double nextDoubleInRange(double min, double max) {
    Preconditions.checkArgument(min <= max);
    Preconditions.checkArgument(NumberChecks.isFinite(min));
    Preconditions.checkArgument(NumberChecks.isFinite(max));
    // Example: min 2, max 5 and a draw of 0.5 give 3.5.
    return min + random.nextDouble() * (max - min);
  }

  /**
   * Generates a random integer in the given range
   *
   * @param min inclusive
   * @param max exclusive
   * @return a number between min and max
   */
  public int nextIntInRange(int min, int max) {
    Preconditions.checkArgument(min <= max);
    // Example: min 10, max 15 gives 10 to 14.
    return min == max ? min : min + random.nextInt(max - min);
  }

  public void reset() {
    // Restarts the sequence from the constructor seed.
    random.setSeed(seed);
  }
}
