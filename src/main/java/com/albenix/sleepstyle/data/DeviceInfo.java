package com.albenix.sleepstyle.data;

import org.joda.time.LocalDate;

/**
 * What the cloud calls need to name the user's device data: the account's id, the date sent as
 * the albenix-patientknowledge header, and the device serial number.
 */
public class DeviceInfo {
    public final String guid;
    public final LocalDate date;
    public final String serialNumber;

    public DeviceInfo(String guid, LocalDate date, String serialNumber) {
        this.guid = guid;
        this.date = date;
        this.serialNumber = serialNumber;
    }
}
