package com.albenix.smarttalk.message;

/**
 * Asks the device with this serial for the dates of its first and last therapy session.
 */
public class ComplianceRequest extends Request {

    public ComplianceRequest(String serial) {
        super("Compliance");
        with("Serial", serial);
    }
}
