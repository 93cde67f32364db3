/*
 * Carries one MetricsResponse summary, fixed at construction, for bus subscribers to read.
 */
package com.albenix.sleepstyle.events;

import com.albenix.sleepstyle.data.builder.MetricsResponse;

public class SummaryEvent {
    private final MetricsResponse summary;

    public SummaryEvent(MetricsResponse summary) {
        this.summary = summary;
    }

    public MetricsResponse getSummary() {
        return summary;
    }
}
