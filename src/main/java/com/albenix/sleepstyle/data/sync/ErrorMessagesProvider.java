/*
 * Dagger factory for ErrorMessages: the factory is one shared instance, but every get() or
 * create() builds a new ErrorMessages and fills its table again.
 */
package com.albenix.sleepstyle.data.sync;

import dagger.internal.Factory;

public final class ErrorMessagesProvider implements Factory<ErrorMessages> {
    private static final ErrorMessagesProvider INSTANCE =
            new ErrorMessagesProvider();
    public static ErrorMessagesProvider getInstance() { return INSTANCE; }
    public static ErrorMessages create() { return new ErrorMessages(); }
    @Override public ErrorMessages get() {
        return create();
    }
}
