/*
 * Contract for linking a CPAP device: from a session, device details, a description, a setup date
 * and a PIN, it yields the updated SessionBundle asynchronously.
 */
package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.smarttalk.device.DeviceInfo;

import com.google.common.util.concurrent.ListenableFuture;

import org.joda.time.DateTime;

public interface LinkCPAPUseCase {
    ListenableFuture<SessionBundle> link(SessionBundle session, DeviceInfo info, String description,
                          DateTime setupDate, String cpapPin);
}
