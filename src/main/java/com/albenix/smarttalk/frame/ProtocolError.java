/*
 * Error value carrying a message string; invalidFrame builds the one with the message "Invalid
 * frame".
 */
package com.albenix.smarttalk.frame;

public class ProtocolError {

    public final String message;

    public ProtocolError(int code, String message) {
        this.message = message;
    }

    public static ProtocolError invalidFrame() {
        return new ProtocolError(666, "Invalid frame");
    }
}
