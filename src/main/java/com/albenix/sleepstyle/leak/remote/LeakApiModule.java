package com.albenix.sleepstyle.leak.remote;

import k.n;

public abstract class LeakApiModule {
    /**
     * A null result is checked by LeakApiFactory, not here.
     */
    static LeakService createService(n serviceLocator) {
        return serviceLocator.d(LeakService.class);
    }
}
