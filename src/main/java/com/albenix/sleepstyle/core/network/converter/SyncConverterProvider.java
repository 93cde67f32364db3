package com.albenix.sleepstyle.core.network.converter;

import com.albenix.sleepstyle.network.converter.ForgotPasswordRequestConverter;

import dagger.internal.Factory;

/**
 * Stateless, so one shared instance serves all; each get() returns a new ForgotPasswordRequestConverter.
 */
public final class SyncConverterProvider implements Factory<ForgotPasswordRequestConverter> {
    private static final SyncConverterProvider INSTANCE = new SyncConverterProvider();

    public static SyncConverterProvider instance() {
        return INSTANCE;
    }

    @Override
    public ForgotPasswordRequestConverter get() {
        return new ForgotPasswordRequestConverter();
    }
}
