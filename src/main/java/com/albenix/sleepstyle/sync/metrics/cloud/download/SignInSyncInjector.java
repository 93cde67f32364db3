/*
 * Contract for filling a SignInSyncService's dependencies after the service exists.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

public interface SignInSyncInjector {

    void injectMembers(SignInSyncService service);
}
