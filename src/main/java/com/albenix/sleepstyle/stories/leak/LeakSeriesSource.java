/*
 * Loads the leak sample set that belongs to one daily metric.
 */
package com.albenix.sleepstyle.stories.leak;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.leak.LeakSampleSet;

public interface LeakSeriesSource {
    LeakSampleSet load(DailyMetric metric);
}
