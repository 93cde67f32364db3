package com.albenix.sleepstyle.core.storage;

import com.albenix.sleepstyle.data.store.ConfigStore;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The local database seen from the account: sign-out clears it off the main thread.
 */
public class DataStore {
    private final ConfigStore store;
    private final ListeningExecutorService executor;

    public DataStore(ConfigStore store, ListeningExecutorService executor) {
        this.store = store;
        this.executor = executor;
    }

    public ListenableFuture<?> clear() {
        return executor.submit(store::clear);
    }
}
