package com.albenix.sleepstyle.util;

import c.c.b.c.a.u;
import c.c.b.c.a.v;

import java.util.concurrent.ExecutorService;

public class ListeningExecutors {
    public static u toListeningExecutor(ExecutorService executorService) {
        // Reuses the instance when it already is a u; otherwise it is passed to v.b.
        if (executorService instanceof u) {
            return (u) executorService;
        } else {
            return v.b(executorService);
        }
    }
}
