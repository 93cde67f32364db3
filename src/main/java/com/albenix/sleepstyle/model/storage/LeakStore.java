package com.albenix.sleepstyle.model.storage;

import com.albenix.sleepstyle.leak.LeakSampleSet;

/**
 * Keeps leak samples on this device.
 */
public interface LeakStore {
    /** Adds the samples; a sample at an instant already kept replaces nothing. */
    void saveLeaks(LeakSampleSet samples);
}
