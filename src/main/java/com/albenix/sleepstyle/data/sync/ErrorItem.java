/*
 * Holds one error code string that ErrorMessages.lookup turns into text.
 */
package com.albenix.sleepstyle.data.sync;

public class ErrorItem {
    private final String code;

    public ErrorItem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
