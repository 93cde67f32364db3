/*
 * Static helpers that write one dependency each straight into a field of a LinkCPAPActivity. Every
 * setter takes the target activity and a value and assigns it with no check, so a null value
 * leaves the field null and a repeat call replaces the earlier value. The setters share no state
 * and may run in any order. Because they assign from another class, the target fields cannot be
 * private. Setter and parameter names often differ from the field they fill, so the field name and
 * the parameter type are what tell the setters apart.
 */
package com.albenix.sleepstyle.stories.account.link;

import android.view.inputmethod.InputMethodManager;

import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.prefs.AccessoryAddressStore;
import com.albenix.sleepstyle.prefs.Logout;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;
import com.albenix.smarttalk.protocol.DeviceSetup;

public final class LinkCPAPActivityFieldInjector {

    public static void setLinkPresenter(LinkCPAPActivity linkCPAPActivity, AccessoryAddressStore linkPresenter) {
        linkCPAPActivity.pendingSerialStore = linkPresenter;
    }

    public static void setDeviceRepository(LinkCPAPActivity linkCPAPActivity, AlertDialogBuilderProvider deviceRepository) {
        linkCPAPActivity.dialogProvider = deviceRepository;
    }

    /**
     * An AnalyticsTracker is stored under loadingController; when tracing its use, look up the
     * field, not the setter name.
     */
    public static void setNavigator(LinkCPAPActivity linkCPAPActivity, AnalyticsTracker navigator) {
        linkCPAPActivity.loadingController = navigator;
    }

    public static void setFragmentHost(LinkCPAPActivity linkCPAPActivity, LinkDataClearer fragmentHost) {
        linkCPAPActivity.linkStateCache = fragmentHost;
    }

    public static void setDialogHelper(LinkCPAPActivity linkCPAPActivity, ErrorHandler dialogHelper) {
        linkCPAPActivity.linkErrorHandler = dialogHelper;
    }

    public static void setPreferences(LinkCPAPActivity linkCPAPActivity, EventPoster preferences) {
        linkCPAPActivity.eventBus = preferences;
    }

    public static void setAnalytics(LinkCPAPActivity linkCPAPActivity, FeatureToggles analytics) {
        linkCPAPActivity.remoteConfig = analytics;
    }

    public static void setInputMethodManager(LinkCPAPActivity linkCPAPActivity, InputMethodManager inputMethodManager) {
        linkCPAPActivity.inputMethodManager = inputMethodManager;
    }

    /**
     * The LinkFlowController is held in the field named bleScanner.
     */
    public static void setUseCase(LinkCPAPActivity linkCPAPActivity, LinkFlowController useCase) {
        linkCPAPActivity.bleScanner = useCase;
    }

    public static void setLinkCPAPUseCase(LinkCPAPActivity linkCPAPActivity, LinkCPAPUseCase linkCPAPUseCase) {
        linkCPAPActivity.cpapLinker = linkCPAPUseCase;
    }

    public static void setDeviceInfoStore(LinkCPAPActivity linkCPAPActivity, ConnectivityChecker deviceInfoStore) {
        linkCPAPActivity.networkMonitor = deviceInfoStore;
    }

    /**
     * DeviceSetup is the one dependency here from the smarttalk protocol package, and it goes into
     * deviceSetup.
     */
    public static void setSessionManager(LinkCPAPActivity linkCPAPActivity, DeviceSetup sessionManager) {
        linkCPAPActivity.deviceSetup = sessionManager;
    }

    public static void setSettingsStore(LinkCPAPActivity linkCPAPActivity, BackgroundServiceLauncher settingsStore) {
        linkCPAPActivity.foregroundTracker = settingsStore;
    }

    public static void setErrorHandler(LinkCPAPActivity linkCPAPActivity, Logout errorHandler) {
        linkCPAPActivity.sessionClearer = errorHandler;
    }

    /**
     * The SessionBundle reader and the writer set below go into separate fields, userHolder and
     * profileStore. They are two references, which may or may not point to the same store.
     */
    public static void setLinkObservable(LinkCPAPActivity linkCPAPActivity, OptionalReader<SessionBundle> linkObservable) {
        linkCPAPActivity.userHolder = linkObservable;
    }

    public static void setLinkResultHandler(LinkCPAPActivity linkCPAPActivity, ValueWriter<SessionBundle> linkResultHandler) {
        linkCPAPActivity.profileStore = linkResultHandler;
    }
}
