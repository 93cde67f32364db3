package com.albenix.sleepstyle.data.repository;

import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.events.EventPoster;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Provides the repository that saves downloaded metrics into the local store.
 */
public class ConfigModule {

    MetricsRepository provideRepository(ConfigStore store, ListeningExecutorService executor, EventPoster eventPoster) {
        return new MetricsRepository(store, executor, eventPoster);
    }
}
