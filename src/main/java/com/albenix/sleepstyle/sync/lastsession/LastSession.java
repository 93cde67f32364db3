/*
 * Value pairing a session timestamp with a serial number; the repository stores it and the service
 * posts it.
 */
package com.albenix.sleepstyle.sync.lastsession;

import org.joda.time.DateTime;

public class LastSession {
    final DateTime timestamp;
    final String serialNumber;

    public LastSession(DateTime timestamp, String serialNumber) {
        this.timestamp = timestamp;
        this.serialNumber = serialNumber;
    }
}
