package com.albenix.sleepstyle.data.builder;

/**
 * A night of therapy read from the device and written to the local store.
 */
public class SessionRecord {
    private final DailyMetric night;

    public SessionRecord(DailyMetric night) {
        this.night = night;
    }

    public DailyMetric getNight() {
        return night;
    }
}
