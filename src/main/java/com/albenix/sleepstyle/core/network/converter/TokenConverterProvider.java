package com.albenix.sleepstyle.core.network.converter;

import com.albenix.sleepstyle.network.converter.SessionResultConverter;

import dagger.internal.Factory;

/**
 * Stateless, so one shared instance serves all; each get() returns a new SessionResultConverter.
 */
public final class TokenConverterProvider implements Factory<SessionResultConverter> {
    private static final TokenConverterProvider INSTANCE = new TokenConverterProvider();

    public static TokenConverterProvider instance() {
        return INSTANCE;
    }

    @Override
    public SessionResultConverter get() {
        return new SessionResultConverter();
    }
}
