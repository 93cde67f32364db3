/*
 * Factory for LogoutHandler that holds one provider per constructor argument. get passes every
 * provider to newInstance, which calls get on each exactly once and feeds the results to the
 * LogoutHandler constructor. Every call therefore builds a new handler with freshly resolved
 * dependencies. create is a static alternative to the constructor and takes the same arguments in
 * the same order.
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

import dagger.internal.Factory;
import app.bluetooth.accessory.AccessoryBus;

import javax.inject.Provider;

public final class LogoutHandlerFactory implements Factory<LogoutHandler> {
    /**
     * Supplies the AccessoryBus that LogoutHandler closes first during logout.
     */
    private final Provider<AccessoryBus> bluetoothConnectionProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<DataStore> dataStoreProvider;
    private final Provider<SyncResult> resetterProvider;
    /**
     * Supplies the writer that receives null for SessionBundle at the end of logout.
     */
    private final Provider<ValueWriter<SessionBundle>> relayWriterProvider;
    private final Provider<ValueStore<AccountState>> nightWriterProvider;
    private final Provider<ValueStore<RegistrationEvent>> summaryWriterProvider;
    private final Provider<SummaryCache> cacheProvider;
    /**
     * Supplies the SyncStart writer that is the last to receive null during logout.
     */
    private final Provider<ValueWriter<SyncStart>> detailedWriterProvider;

    /**
     * The parameter order matches newInstance and the LogoutHandler constructor: preferences, data
     * store, bus, resetter, the session writer, the two ValueStores, cache, then the SyncStart
     * writer. Keep all three aligned when adding a dependency.
     */
    public LogoutHandlerFactory(Provider<SharedPreferences> preferencesProvider, Provider<DataStore> dataStoreProvider, Provider<AccessoryBus> bluetoothConnectionProvider, Provider<SyncResult> resetterProvider, Provider<ValueWriter<SessionBundle>> relayWriterProvider, Provider<ValueStore<AccountState>> nightWriterProvider, Provider<ValueStore<RegistrationEvent>> summaryWriterProvider, Provider<SummaryCache> cacheProvider, Provider<ValueWriter<SyncStart>> detailedWriterProvider) {
        this.preferencesProvider = preferencesProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.bluetoothConnectionProvider = bluetoothConnectionProvider;
        this.resetterProvider = resetterProvider;
        this.relayWriterProvider = relayWriterProvider;
        this.nightWriterProvider = nightWriterProvider;
        this.summaryWriterProvider = summaryWriterProvider;
        this.cacheProvider = cacheProvider;
        this.detailedWriterProvider = detailedWriterProvider;
    }

    /**
     * Only wraps the constructor; it adds no caching or validation.
     */
    public static LogoutHandlerFactory create(Provider<SharedPreferences> preferencesProvider, Provider<DataStore> dataStoreProvider, Provider<AccessoryBus> bluetoothConnectionProvider, Provider<SyncResult> resetterProvider, Provider<ValueWriter<SessionBundle>> relayWriterProvider, Provider<ValueStore<AccountState>> nightWriterProvider, Provider<ValueStore<RegistrationEvent>> summaryWriterProvider, Provider<SummaryCache> cacheProvider, Provider<ValueWriter<SyncStart>> detailedWriterProvider) {
        return new LogoutHandlerFactory(preferencesProvider, dataStoreProvider, bluetoothConnectionProvider, resetterProvider, relayWriterProvider, nightWriterProvider, summaryWriterProvider, cacheProvider, detailedWriterProvider);
    }

    public static LogoutHandler newInstance(Provider<SharedPreferences> preferencesProvider, Provider<DataStore> dataStoreProvider, Provider<AccessoryBus> bluetoothConnectionProvider, Provider<SyncResult> resetterProvider, Provider<ValueWriter<SessionBundle>> relayWriterProvider, Provider<ValueStore<AccountState>> nightWriterProvider, Provider<ValueStore<RegistrationEvent>> summaryWriterProvider, Provider<SummaryCache> cacheProvider, Provider<ValueWriter<SyncStart>> detailedWriterProvider) {
        // Arguments are passed by position. Because the providers have distinct generic types,
        // swapping two of them, such as the two ValueStore providers, fails to compile instead of
        // misrouting silently.
        return new LogoutHandler(preferencesProvider.get(), dataStoreProvider.get(), bluetoothConnectionProvider.get(), resetterProvider.get(), relayWriterProvider.get(), nightWriterProvider.get(), summaryWriterProvider.get(), cacheProvider.get(), detailedWriterProvider.get());
    }

    @Override
    public LogoutHandler get() {
        // No caching happens here, so each get returns a separate handler.
        return newInstance(this.preferencesProvider, this.dataStoreProvider, this.bluetoothConnectionProvider, this.resetterProvider, this.relayWriterProvider, this.nightWriterProvider, this.summaryWriterProvider, this.cacheProvider, this.detailedWriterProvider);
    }
}
