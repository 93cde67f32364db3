/*
 * Checked exception that RelayRequestBuilder throws when it builds no request.
 */
package com.albenix.sleepstyle.relay.sync;

public class RelayException extends Exception {
    public RelayException(String detailMessage) {
        super(detailMessage);
    }
}
