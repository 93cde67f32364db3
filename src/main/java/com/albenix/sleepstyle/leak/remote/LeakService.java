package com.albenix.sleepstyle.leak.remote;

import c.c.b.c.a.s;

import k.r.f_2;
import k.r.i_2;
import k.r.k_2;
import k.r.u;

import java.util.Map;

public interface LeakService {
    /**
     * The first argument carries the formatted patient knowledge date from NetworkLeakSource.
     */
    @k_2("Accept: application/json")
    @f_2("api/v2/data/leak")
    s<LeakResponse> getLeakData(
            @i_2("albenix-patientknowledge") String patientKnowledgeBase,
            @u Map<String, String> paramNames);
}
