package com.albenix.sleepstyle.sync.lastsession;

public abstract class LastSessionApiModule {

    /**
     * Each call asks the given retrofit2.Retrofit instance for a LastSessionApi implementation.
     */
    static LastSessionApi provideApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(LastSessionApi.class);
    }
}
