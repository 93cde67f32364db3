/*
 * Builds RelayInfo readers and writers over SharedPreferences. Each loader is paired with a saver
 * on the same key, so summary relay info and detailed relay info round-trip independently.
 */
package com.albenix.sleepstyle.prefs;

import android.content.SharedPreferences;

import com.albenix.sleepstyle.data.sync.RelayInfo;
import com.albenix.sleepstyle.relay.RelayInfoLoader;
import com.albenix.sleepstyle.relay.RelayInfoSaver;

public class RelayModule {
    /**
     * Each call creates a new loader. Its key must match the summary saver below and the key that
     * LogoutHandler removes.
     */
    OptionalReader<RelayInfo> provideSummaryRelayReader(SharedPreferences preferences) {
        return new RelayInfoLoader(preferences, "EXTRA_SUMMARY_RELAY_INFO");
    }

    ValueWriter<RelayInfo> provideSummaryRelayWriter(SharedPreferences preferences) {
        return new RelayInfoSaver(preferences, "EXTRA_SUMMARY_RELAY_INFO");
    }

    /**
     * Uses a different key from the summary pair; the detailed pair uses it for both loading and
     * saving.
     */
    OptionalReader<RelayInfo> provideDetailedRelayReader(SharedPreferences preferences) {
        return new RelayInfoLoader(preferences, "EXTRA_DETAILED_RELAY_INFO");
    }

    ValueWriter<RelayInfo> provideDetailedRelayWriter(SharedPreferences preferences) {
        return new RelayInfoSaver(preferences, "EXTRA_DETAILED_RELAY_INFO");
    }
}
