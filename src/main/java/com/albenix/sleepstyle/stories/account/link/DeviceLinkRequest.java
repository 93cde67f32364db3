package com.albenix.sleepstyle.stories.account.link;

import org.joda.time.DateTime;

/**
 * A device link as sent to and returned by the backend (LinkRequestBodyConverter,
 * LinkResponseConverter). Family, model, software version, PIN and MAC address may be null.
 */
public class DeviceLinkRequest {
    private final String serialNumber;
    private final DateTime startDate;
    private final String family;
    private final String model;
    private final String softwareVersion;
    private final String securityPin;
    private final String macAddress;

    public DeviceLinkRequest(String serialNumber, DateTime startDate, String family, String model,
                             String softwareVersion, String securityPin, String macAddress) {
        this.serialNumber = serialNumber;
        this.startDate = startDate;
        this.family = family;
        this.model = model;
        this.softwareVersion = softwareVersion;
        this.securityPin = securityPin;
        this.macAddress = macAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public String getFamily() {
        return family;
    }

    public String getModel() {
        return model;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
