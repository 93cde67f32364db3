package com.albenix.sleepstyle.util;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;

public class ListeningExecutors {
    public static ListeningExecutorService toListeningExecutor(ExecutorService executorService) {
        // Reuses the instance when it already is a ListeningExecutorService; otherwise it is passed to MoreExecutors.b.
        if (executorService instanceof ListeningExecutorService) {
            return (ListeningExecutorService) executorService;
        } else {
            return MoreExecutors.listeningDecorator(executorService);
        }
    }
}
