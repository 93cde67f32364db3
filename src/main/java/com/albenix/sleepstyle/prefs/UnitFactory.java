/*
 * Dependency-free factory for RemoteConfigJsonConverter. The factory itself is one shared
 * instance, but each get returns a new converter.
 */
package com.albenix.sleepstyle.prefs;

import dagger.internal.Factory;

public final class UnitFactory implements Factory<RemoteConfigJsonConverter> {
    private static final UnitFactory INSTANCE = new UnitFactory();

    public static UnitFactory getInstance() {
        return INSTANCE;
    }

    public static RemoteConfigJsonConverter newInstance() {
        return new RemoteConfigJsonConverter();
    }

    @Override
    public RemoteConfigJsonConverter get() {
        return newInstance();
    }
}
