package com.albenix.sleepstyle.stories.stats;

/**
 * Helper for checking if numbers are finite
 */
public class NumberChecks {
  public static boolean isFinite(double number) {
    // NaN and both infinities fail, since abs of NaN compares false.
    return Math.abs(number) <= Double.MAX_VALUE;
  }
}
