package com.albenix.sleepstyle.stories.analytics;

import android.app.Activity;
import android.os.Bundle;

/**
 * All events used by the app for analytics.
 */
public interface AnalyticsTracker {
    /**
     * Records the screen currently shown.
     */
    void logScreenView(Activity activity, String screenName);

    /**
     * Logs an event by name. {@code params} may be null.
     */
    void logEvent(String name, Bundle params);

    /**
     * User tried to pair with a Bluetooth device.
     */
    void logBluetoothPair(Boolean isSuccess);

    /**
     * User tried to connect with a Bluetooth device.
     */
    void logBluetoothConnect(Boolean isSuccess);

    /**
     * User tried to link a device.
     */
    void logLinkDevice(Boolean isSuccess);

    /**
     * Records a preference change; both the name and the value are sent as strings.
     */
    void logPreferenceSet(String preferenceName, String value);

    void logFeatureView(String featureName);

    /**
     * Demo mode has been entered.
     */
    void logDemoModeBegin();

    /**
     * Demo mode has been quit.
     */
    void logDemoModeEnd();

    /**
     * A drawer was shown; name, display mode and the warning flag are sent as event parameters.
     */
    void logOpenDrawer(String name, String displayMode, Boolean warning);

    /**
     * Counterpart of logOpenDrawer, taking the same parameters.
     */
    void logCloseDrawer(String name, String displayMode, Boolean warning);

    /**
     * Result of an upload; also tagged with whether the app was in the foreground.
     */
    void logInfocloudUpload(Boolean success, String type, int size);

    void logInfocloudDownload(Boolean success, int size, int time);

    void logSmarttalkDownload(Boolean success, String type, int range, int size, int time);

    void logMaskHelpOpen(String maskModel, String maskCategory);

    void logMaskHelpClose(String maskModel, String maskCategory);
}
