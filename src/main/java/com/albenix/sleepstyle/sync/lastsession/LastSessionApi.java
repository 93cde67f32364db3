package com.albenix.sleepstyle.sync.lastsession;

import c.c.b.c.a.s;

import k.r.o;

/**
 * Posts the request and asks for a JSON reply, but the result type is Void.
 */
public interface LastSessionApi {
    @k.r.k_2("Accept: application/json")
    @o("api/v2/user/device/lastSessionTimestamp")
    s<Void> postLastSession(@k.r.a_2 LastSessionRequest request);
}
