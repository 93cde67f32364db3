package com.albenix.sleepstyle.leak;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A set of leak samples; a data object used to group together leak samples, ordered by timestamp
 */
public class LeakSampleSet {
    /**
     * Ordered by timestamp; a sample whose instant is already present is not added.
     */
    private final SortedSet<LeakSample> samples;

    public LeakSampleSet() {
        samples = new TreeSet<LeakSample>();
    }

    public void add(LeakSample sample) {
        samples.add(sample);
    }

    /**
     * Returns the backing set itself, not a copy.
     */
    public SortedSet<LeakSample> getSamples() {
        return samples;
    }

    public Iterator<LeakSample> iterateSamples() {
        return samples.iterator();
    }

    public int sampleCount() {
        return samples.size();
    }

    public LeakSampleSet(SortedSet<LeakSample> samples) {
        this.samples = samples;
    }
}
