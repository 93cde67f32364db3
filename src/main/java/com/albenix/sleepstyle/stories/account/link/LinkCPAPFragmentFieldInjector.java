/*
 * Static helpers that assign each collaborator of a LinkCPAPFragment directly to its field, one
 * setter per field, with no null check and no shared state. A repeat call overwrites the earlier
 * value, and the calls may come in any order. Several setter and parameter names do not match the
 * type they receive, so the field name and the parameter type identify what each one sets.
 */
package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.prefs.AccessoryAddressStore;
import com.albenix.sleepstyle.prefs.AccessoryAddressWriter;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.ui.dialog.CoarseLocationDialog;
import com.albenix.sleepstyle.ui.dialog.FunctionLimitedDialog;
import com.albenix.smarttalk.device.SessionHolder;
import com.albenix.smarttalk.protocol.Discoverer;

import app.bluetooth.DeviceCallback;
import app.bluetooth.DeviceConnector;
import app.bluetooth.accessory.AccessoryBus;
import app.bluetooth.accessory.AccessoryConfig;

import java.util.concurrent.ExecutorService;

public final class LinkCPAPFragmentFieldInjector {

    /**
     * lastDeviceStore receives the AccessoryAddressStore, while savedDeviceStore, set below,
     * receives an AccessoryAddressWriter; the fragment keeps both as separate references.
     */
    public static void setPresenter(LinkCPAPFragment linkCPAPFragment, AccessoryAddressStore presenter) {
        linkCPAPFragment.lastDeviceStore = presenter;
    }

    public static void setViewModel(LinkCPAPFragment linkCPAPFragment, AccessoryAddressWriter viewModel) {
        linkCPAPFragment.savedDeviceStore = viewModel;
    }

    public static void setNavigator(LinkCPAPFragment linkCPAPFragment, AnalyticsTracker navigator) {
        linkCPAPFragment.linkingState = navigator;
    }

    /**
     * The two Bluetooth collaborators, DeviceConnector and DeviceCallback, go into
     * connectionFactory and pairingFactory respectively.
     */
    public static void setDeviceListener(LinkCPAPFragment linkCPAPFragment, DeviceConnector deviceListener) {
        linkCPAPFragment.connectionFactory = deviceListener;
    }

    public static void setDeviceCallback(LinkCPAPFragment linkCPAPFragment, DeviceCallback deviceCallback) {
        linkCPAPFragment.pairingFactory = deviceCallback;
    }

    public static void setTaskListener(LinkCPAPFragment linkCPAPFragment, AccessoryConfig taskListener) {
        linkCPAPFragment.sessionTokenStore = taskListener;
    }

    public static void setTimer(LinkCPAPFragment linkCPAPFragment, AccessoryBus timer) {
        linkCPAPFragment.bleScanner = timer;
    }

    public static void setClock(LinkCPAPFragment linkCPAPFragment, Discoverer clock) {
        linkCPAPFragment.remoteClient = clock;
    }

    public static void setPreferences(LinkCPAPFragment linkCPAPFragment, EventPoster preferences) {
        linkCPAPFragment.eventBus = preferences;
    }

    /**
     * The ExecutorService is stored as given; this class neither starts nor shuts it down.
     */
    public static void setExecutor(LinkCPAPFragment linkCPAPFragment, ExecutorService executor) {
        linkCPAPFragment.executor = executor;
    }

    public static void setAnalytics(LinkCPAPFragment linkCPAPFragment, FeatureToggles analytics) {
        linkCPAPFragment.appConfig = analytics;
    }

    /**
     * FunctionLimitedDialog fills gpsDialogFactory and, below, CoarseLocationDialog fills
     * permissionDialogFactory.
     */
    public static void setDeviceInfoStore(LinkCPAPFragment linkCPAPFragment, FunctionLimitedDialog deviceInfoStore) {
        linkCPAPFragment.gpsDialogFactory = deviceInfoStore;
    }

    public static void setDeviceRepository(LinkCPAPFragment linkCPAPFragment, CoarseLocationDialog deviceRepository) {
        linkCPAPFragment.permissionDialogFactory = deviceRepository;
    }

    public static void setLinkHandler(LinkCPAPFragment linkCPAPFragment, SessionHolder linkHandler) {
        linkCPAPFragment.savedSession = linkHandler;
    }
}
