/*
 * Averages the per-day usage values in SleepDataProvider's usage stats into one Float, served
 * through FloatSource; each call reads the stats afresh.
 */
package com.albenix.sleepstyle.stories.stats;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.stories.account.profile2.FloatSource;

public class AverageUsageCalculator implements FloatSource {
    SleepDataProvider store;

    public AverageUsageCalculator(SleepDataProvider store) {
        this.store = store;
    }

    @Override
    public Float getFloat() {
        // Returns the average over every day in the stats: days of 6.5 and 7.0 give 6.75; no days
        // give 0.
        MetricsResponse usageMap = store.getUsageStats();
        float sum = 0.0f;

        // Only the map's values are summed; the date keys play no part.
        for(DailyMetric metric : usageMap.getMetricsByDate().values()) {
            sum += metric.getUsage();
        }

        // Math.max(1, size) keeps an empty map from computing 0/0, which would give NaN.
        return sum / Math.max(1, usageMap.getMetricsByDate().size());
    }
}
