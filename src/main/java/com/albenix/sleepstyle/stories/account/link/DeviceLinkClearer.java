/*
 * Resets all stored link data: it wipes the database and then writes default values into the two
 * RelayInfo stores and the SyncStart store.
 */
package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.core.storage.DataStore;
import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.prefs.ValueWriter;

import java.util.concurrent.ExecutionException;

public class DeviceLinkClearer implements LinkDataClearer {

    private final ValueWriter<RelayInfo> linkStateStore;
    private final ValueWriter<RelayInfo> pairingStore;
    private final ValueWriter<SyncStart> syncStartWriter;
    private final DataStore database;

    public DeviceLinkClearer(DataStore database, ValueWriter<SyncStart> syncStartWriter, ValueWriter<RelayInfo> linkStateStore, ValueWriter<RelayInfo> pairingStore) {
        this.database = database;
        this.syncStartWriter = syncStartWriter;
        this.linkStateStore = linkStateStore;
        this.pairingStore = pairingStore;
    }

    @Override
    public void clear() {
        // Waits for the database wipe before resetting the stored values
        try {
            // get() blocks the calling thread until the wipe completes, so clear should not run on
            // a thread that must stay responsive.
            database.clear().get();
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted or failed wipe stops clear here, and none of the three stores is
            // reset.
            throw new IllegalStateException("Unable to clear db during link device");
        }
        // Both RelayInfo stores get separate default instances from createDefault.
        linkStateStore.write(RelayInfo.createDefault());
        pairingStore.write(RelayInfo.createDefault());
        syncStartWriter.write(SyncStart.createDefault());
    }
}
