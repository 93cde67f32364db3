/*
 * Package-private contract for fetching one day's raw leak response for a device, as a future.
 */
package com.albenix.sleepstyle.leak.remote;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.DeviceInfo;

import org.joda.time.LocalDate;

interface LeakRemoteSource {
    ListenableFuture<LeakResponse> fetch(DeviceInfo deviceInfo, LocalDate date);
}
