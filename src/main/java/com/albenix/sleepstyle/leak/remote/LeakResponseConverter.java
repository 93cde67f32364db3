package com.albenix.sleepstyle.leak.remote;

import h.e0;
import k.e_2;

import java.io.IOException;

/**
 * Keeps the body as raw bytes; parsing happens later in the leak parser.
 */
public class LeakResponseConverter implements e_2<e0, LeakResponse> {
    @Override
    public LeakResponse a(e0 responseBody) throws IOException {
        return new LeakResponse(responseBody.f());
    }
}
