package com.albenix.sleepstyle.leak.remote;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.leak.LeakSampleSet;

/**
 * Definition of a class capable of parsing the leak data API response bytes.
 */
public interface LeakBytesParser {
    /**
     * Parses the leak data API response bytes into a set of leak samples.
     * The parsing occurs asynchronously.
     */
    ListenableFuture<LeakSampleSet> parse(byte[] bytes);
}
