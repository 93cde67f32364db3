/*
 * Builds a leak sample series for one daily metric by asking a LeakSampler for a sample at fixed
 * half-hour steps across the metric's time span, passing the metric's single pressure value at
 * every step.
 */
package com.albenix.sleepstyle.stories.leak;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.leak.LeakSample;
import com.albenix.sleepstyle.leak.LeakSampleSet;

import org.joda.time.DateTime;

public class LeakSeriesBuilder implements LeakSeriesSource {

    private LeakSampler sampler;

    public LeakSeriesBuilder(LeakSampler sampler) {
        this.sampler = sampler;
    }

    @Override
    public LeakSampleSet load(DailyMetric metric) {
        LeakSampleSet samples = new LeakSampleSet();
        // Start is inclusive and end exclusive: 22:00 to 23:00 yields samples at 22:00 and 22:30,
        // and a start that is not before the end yields an empty set.
        for (DateTime time = metric.getStart(); time.isBefore(metric.getEnd()); time = time.plusMinutes(30)) {
            LeakSample sample = sampler.sample(time, metric.getPressure());
            samples.add(sample);
        }
        return samples;
    }

}
