package com.albenix.sleepstyle.leak.remote;

import c.c.b.c.a.s;

import com.albenix.sleepstyle.model.DeviceInfo;

import org.joda.time.LocalDate;

/**
 * Package-private; implemented by the network source and the fallback wrapper.
 */
interface LeakRemoteSource {
    s<LeakResponse> fetch(DeviceInfo deviceInfo, LocalDate date);
}
