package com.albenix.sleepstyle.stories.stats;

import org.joda.time.LocalTime;
import org.joda.time.Minutes;

/**
 * Use to generate random times in a range
 */
public class RandomTimeGenerator {
  private final SeededRandom random;

  public RandomTimeGenerator(SeededRandom random) {
    this.random = random;
  }

  /**
   * Generates a random time in the given range
   *
   * @param start of the range
   * @param end of the range
   * @return a random time in [start..end)
   * @throws IllegalArgumentException if start is after end
   */
  public LocalTime randomTime(LocalTime start, LocalTime end) {
    // Ranges cannot wrap past midnight; an equal start and end passes this check.
    if (start.isAfter(end)) {
      throw new IllegalArgumentException("start before end");
    }
    // 22:00 to 23:30 gives 90, so results run from 22:00 to 23:29.
    final int minutes = Minutes.minutesBetween(start, end).getMinutes();
    return start.plusMinutes(random.nextIntInRange(0, minutes));
  }
}
