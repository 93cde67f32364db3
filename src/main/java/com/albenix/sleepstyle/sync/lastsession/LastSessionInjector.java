/*
 * Lets a component fill a LastSessionService's dependencies through one inject call.
 */
package com.albenix.sleepstyle.sync.lastsession;

public interface LastSessionInjector {
    void inject(LastSessionService last);
}
