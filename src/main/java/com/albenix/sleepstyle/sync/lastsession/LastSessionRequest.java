/*
 * Fields the converter writes into the request body: the device serial number and the session
 * timestamp.
 */
package com.albenix.sleepstyle.sync.lastsession;

import org.joda.time.DateTime;

public class LastSessionRequest {
    public final String serialNumber;
    public final DateTime timestamp;

    public LastSessionRequest(String serialNumber, DateTime timestamp) {
        this.serialNumber = serialNumber;
        this.timestamp = timestamp;
    }

}
