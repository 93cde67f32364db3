package com.albenix.sleepstyle.sync.lastsession;

public abstract class LastSessionApiModule {

    /**
     * Each call asks the given k.n instance for a LastSessionApi implementation.
     */
    static LastSessionApi provideApi(k.n retrofit) {
        return retrofit.d(LastSessionApi.class);
    }
}
