/*
 * Pairs a DeviceInfo with a LocalDate, both stored as given without null checks; SessionBundle may
 * hold one.
 */
package com.albenix.sleepstyle.data.sync;

import org.joda.time.LocalDate;

public class DeviceRecord {
    private final DeviceInfo deviceInfo;
    private final LocalDate date;

    public DeviceRecord(DeviceInfo deviceInfo, LocalDate date) {
        this.deviceInfo = deviceInfo;
        this.date = date;
    }

    public DeviceInfo getDeviceInfo() {

        return deviceInfo;
    }

    public LocalDate getDate() {

        return date;
    }


}
