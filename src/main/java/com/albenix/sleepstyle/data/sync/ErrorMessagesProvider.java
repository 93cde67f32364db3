package com.albenix.sleepstyle.data.sync;

import d.b.b_2;

public final class ErrorMessagesProvider implements b_2<ErrorMessages> {
    private static final ErrorMessagesProvider INSTANCE =
            new ErrorMessagesProvider();
    public static ErrorMessagesProvider getInstance() { return INSTANCE; }
    public static ErrorMessages create() { return new ErrorMessages(); }
    /**
     * Builds a new ErrorMessages, with its full table, on each call. Only the provider itself is
     * shared.
     */
    @Override public ErrorMessages get() {
        return create();
    }
}
