/*
 * Builds the LeakService implementation by having Retrofit generate it from the interface's
 * annotations.
 */
package com.albenix.sleepstyle.leak.remote;

import retrofit2.Retrofit;

public abstract class LeakApiModule {
    static LeakService createService(Retrofit serviceLocator) {
        return serviceLocator.create(LeakService.class);
    }
}
