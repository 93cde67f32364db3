/*
 * Produces one leak sample for a given moment and pressure value.
 */
package com.albenix.sleepstyle.stories.leak;

import com.albenix.sleepstyle.leak.LeakSample;

import org.joda.time.DateTime;

public interface LeakSampler {
    LeakSample sample(DateTime time, double pressure);
}
