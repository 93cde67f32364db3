/*
 * Value object for one leak reading, holding a timestamp and its average leak, and ordered by
 * instant so that sorted sets keep samples in time order.
 */
package com.albenix.sleepstyle.leak;

import com.albenix.sleepstyle.util.DateFormats;

import org.joda.time.DateTime;

/**
 * A data object that stores the leak data sample
 */
public class LeakSample implements Comparable<LeakSample> {
    final public DateTime timestamp;
    final public double aveLeak;

    public LeakSample(DateTime timestamp, double aveLeak) {
        this.timestamp = timestamp;
        this.aveLeak = aveLeak;
    }

    @Override
    public int compareTo(LeakSample other) {
        // Only instants are compared. Two samples at the same moment compare equal even if their
        // zones or aveLeak differ, so a TreeSet keeps only the first one added.
        return timestamp.toInstant().compareTo(other.timestamp.toInstant());
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("{\n")
                .append("Timestamp: ").append(DateFormats.utcNoMillisFormat().print(timestamp)).append(",\n")
                .append("AveLeak: ").append(aveLeak).append("\n")
                .append("}")
                .toString();
    }
}
