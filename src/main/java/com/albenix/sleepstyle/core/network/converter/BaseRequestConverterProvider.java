package com.albenix.sleepstyle.core.network.converter;

import com.albenix.sleepstyle.network.converter.SessionRequestConverter;

import dagger.internal.Factory;

/**
 * Stateless, so one shared instance serves all; each get() returns a new SessionRequestConverter.
 */
public final class BaseRequestConverterProvider implements Factory<SessionRequestConverter> {
    private static final BaseRequestConverterProvider INSTANCE = new BaseRequestConverterProvider();

    public static BaseRequestConverterProvider instance() {
        return INSTANCE;
    }

    @Override
    public SessionRequestConverter get() {
        return new SessionRequestConverter();
    }
}
