package com.albenix.sleepstyle.stories.stats.demo;

import org.joda.time.LocalTime;

/**
 * The constants of demo mode's generated nights.
 */
public class DemoOptions {
    /** The same seed gives the same nights every time the history is generated. */
    public static final int SEED = 20160311;
    /** Nights of history up to the current sleep day. */
    public static final int HISTORY_DAYS = 120;
    /** The share of days the demo patient skips therapy. */
    public static final double SKIP_CHANCE = 0.08;

    public static final double MIN_USAGE_HOURS = 2.5;
    public static final double MAX_USAGE_HOURS = 9.5;
    public static final double MIN_LEAK = 2.0;
    public static final double MAX_LEAK = 40.0;
    public static final double MIN_AHI = 0.3;
    public static final double MAX_AHI = 9.0;
    public static final double MIN_HUMIDITY = 1.0;
    public static final double MAX_HUMIDITY = 5.0;

    /** Bedtimes fall between these two times. */
    public static final LocalTime EARLIEST_BEDTIME = new LocalTime(21, 0);
    public static final LocalTime LATEST_BEDTIME = new LocalTime(23, 45);

    /** A night's leak above this is a high leak. */
    public double highLeak() {
        return 24.0;
    }

    /** A night shorter than this is not complied. */
    public double compliedHours() {
        return 4.0;
    }
}
