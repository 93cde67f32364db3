/*
 * Signs the user out by clearing local state in a fixed sequence. It closes the accessory bus,
 * clears the summary cache, removes a set of preference keys in one edit, clears the data store
 * and resets sync results. Last, it writes null through four injected writers. Every collaborator
 * arrives through the constructor and is kept for the handler's lifetime.
 */
package com.albenix.sleepstyle.prefs;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.data.prefs.sync.SyncResult;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.core.storage.DataStore;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryCache;

import app.bluetooth.accessory.AccessoryBus;

public class LogoutHandler implements Logout {
    private final AccessoryBus closeable;
    private final DataStore dataStore;
    private final SharedPreferences preferences;
    private final SummaryCache cache;
    private final SyncResult resetter;
    private final ValueWriter<SessionBundle> relayWriter;
    private final ValueWriter<SyncStart> detailedWriter;
    private final ValueStore<RegistrationEvent> summaryWriter;
    private final ValueStore<AccountState> nightWriter;

    public LogoutHandler(SharedPreferences preferences,
                         DataStore dataStore,
                         AccessoryBus closeable,
                         SyncResult resetter,
                         ValueWriter<SessionBundle> relayWriter,
                         ValueStore<AccountState> nightWriter,
                         ValueStore<RegistrationEvent> summaryWriter,
                         SummaryCache cache, ValueWriter<SyncStart> detailedWriter) {
        this.preferences = preferences;
        this.dataStore = dataStore;
        this.closeable = closeable;
        this.resetter = resetter;
        this.relayWriter = relayWriter;
        this.nightWriter = nightWriter;
        this.summaryWriter = summaryWriter;
        this.cache = cache;
        this.detailedWriter = detailedWriter;
    }

    @Override
    public void logout() {
        // The bus is closed and the cache cleared before any stored keys are touched.
        this.closeable.close();
        this.cache.clear();

        // All removals share one editor, so they take effect together when apply runs. The list
        // includes ACCESSORY_ADDRESS and both relay-info keys that the accessory-address classes
        // and RelayModule use.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove("FIRST_LOGIN");
        editor.remove("PHOTO_PATH");
        editor.remove("SYNC_INFO");
        editor.remove("ENABLE_TUTORIAL");
        editor.remove("ENCRYPTED_PASSWORD");
        editor.remove("LAST_SESSION");
        editor.remove("DEMO_MODE");
        editor.remove("HAS_PROMPTED_PAIRING");
        editor.remove("ACCESSORY_ADDRESS");
        editor.remove("EXTRA_USER_DTO");
        editor.remove("EXTRA_SUMMARY_RELAY_INFO");
        editor.remove("EXTRA_DETAILED_RELAY_INFO");
        // apply makes the removals visible in memory immediately and persists them in the
        // background, so later steps already see the keys gone.
        editor.apply();

        this.dataStore.clear();
        this.resetter.reset();

        // What a null write does depends on each writer's implementation; these four writes run
        // only after the key removals and store resets above.
        this.relayWriter.write(null);
        this.nightWriter.write(null);
        this.summaryWriter.write(null);
        this.detailedWriter.write(null);
    }
}
