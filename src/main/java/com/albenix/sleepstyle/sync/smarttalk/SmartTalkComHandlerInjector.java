/*
 * Static setters for the injected fields of SmartTalkComHandler, one for each package-private
 * field, each storing the given instance as it is with no null check. Being in the same package is
 * what lets them reach those fields. The class is final and keeps no state, so the setters can be
 * called in any order, and a field holds whatever instance was set last.
 */
package com.albenix.sleepstyle.sync.smarttalk;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;

import app.bluetooth.link.Connector;
import app.bluetooth.NameFilter;
import app.bluetooth.link.SessionStore;
import app.bluetooth.link.StateHolder;

import com.albenix.sleepstyle.events.AccessoryServiceWrapper;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.stats.ConnectionCloser;
import com.albenix.sleepstyle.sync.lastsession.LastSession;
import com.albenix.smarttalk.device.SessionHolder;

public final class SmartTalkComHandlerInjector
{
    /**
     * The stored address gates start and the bond receiver; nothing connects while reading it
     * gives an absent value.
     */
    public static void setDeviceAddressSource(SmartTalkComHandler handler, com.albenix.sleepstyle.prefs.AccessoryAddressStore instance)
    {
        handler.deviceAddressSource = instance;
    }

    /**
     * The instance set here is closed before each connect attempt and by closeConnection.
     */
    public static void setStateHolder(SmartTalkComHandler handler, StateHolder instance)
    {
        handler.stateHolder = instance;
    }

    public static void setAccessoryConnection(SmartTalkComHandler handler, AccessoryServiceWrapper instance)
    {
        handler.accessoryConnection = instance;
    }

    /**
     * Receives connect and pair outcomes as booleans from the callbacks and the bond receiver.
     */
    public static void setPairingState(SmartTalkComHandler handler, AnalyticsTracker instance)
    {
        handler.pairingState = instance;
    }

    /**
     * The handler uses this adapter directly and never fetches its own, so it must be set before
     * start.
     */
    public static void setBluetoothAdapter(SmartTalkComHandler handler, BluetoothAdapter instance)
    {
        handler.bluetoothAdapter = instance;
    }

    public static void setConnector(SmartTalkComHandler handler, Connector instance)
    {
        handler.connector = instance;
    }

    public static void setLinkedDeviceFinder(SmartTalkComHandler handler, DeviceFinder instance)
    {
        handler.linkedDeviceFinder = instance;
    }

    public static void setSessionStore(SmartTalkComHandler handler, SessionStore instance)
    {
        handler.sessionStore = instance;
    }

    public static void setSyncListener(SmartTalkComHandler handler, SyncListener instance)
    {
        handler.syncListener = instance;
    }

    /**
     * Its fetch supplies the date range after a connect, or for a session that is already held.
     */
    public static void setLinkedDeviceRepository(SmartTalkComHandler handler, com.albenix.smarttalk.protocol.InfoFetcher instance)
    {
        handler.linkedDeviceRepository = instance;
    }

    /**
     * Despite its name, this setter fills connectionCloser, which the status event closes when a
     * session is held.
     */
    public static void setPreferencesHolder(SmartTalkComHandler handler, ConnectionCloser instance)
    {
        handler.connectionCloser = instance;
    }

    /**
     * Its discover call runs inside connectFunction once a channel opens.
     */
    public static void setSmartTalkClient(SmartTalkComHandler handler, com.albenix.smarttalk.protocol.Discoverer instance)
    {
        handler.smartTalkClient = instance;
    }

    public static void setSessionTracker(SmartTalkComHandler handler, FragmentComponentHolder instance)
    {
        handler.sessionTracker = instance;
    }

    public static void setEventBus(SmartTalkComHandler handler, EventPoster instance)
    {
        handler.eventBus = instance;
    }

    public static void setLastSessionStore(SmartTalkComHandler handler, ValueStore<LastSession> instance)
    {
        handler.lastSessionStore = instance;
    }

    public static void setSummaryServiceStarter(SmartTalkComHandler handler, BackgroundServiceLauncher instance)
    {
        handler.summaryServiceStarter = instance;
    }

    /**
     * Holds the HAS_PROMPTED_PAIRING flag that start, release and the bond receiver read and
     * write.
     */
    public static void setPrefs(SmartTalkComHandler handler, SharedPreferences instance)
    {
        handler.prefs = instance;
    }

    /**
     * Whether its session is present decides between refetching the date range and connecting.
     */
    public static void setDateRangeRepository(SmartTalkComHandler handler, SessionHolder instance)
    {
        handler.dateRangeRepository = instance;
    }

    /**
     * An absent value stops setup from registering listeners and makes the discovery handler
     * return early.
     */
    public static void setDeviceRepository(SmartTalkComHandler handler, OptionalReader<com.albenix.sleepstyle.data.sync.SessionBundle> instance)
    {
        handler.deviceRepository = instance;
    }

    public static void setDataSource(SmartTalkComHandler handler, NameFilter instance)
    {
        handler.dataSource = instance;
    }
}
