/*
 * Turns each typed analytics call into an event name plus a Bundle of parameters and funnels it
 * through logEvent, which in this class only checks that the name is non-null. A subclass
 * overrides logEvent to actually send the event and must supply logScreenView, which this class
 * leaves unimplemented. Upload, download, SmartTalk download and Bluetooth connect events also
 * record whether the app was in the foreground when logged, and the two demo mode events carry no
 * parameters at all.
 */
package com.albenix.sleepstyle.stories.analytics;

import android.os.Bundle;

import com.albenix.sleepstyle.SleepStyleApp;
import com.google.common.base.Preconditions;

/**
 * Base tracker that builds the event parameters and passes every event to {@link #logEvent}.
 */
public abstract class BaseAnalyticsTracker implements AnalyticsTracker {
    @Override
    public void logInfocloudUpload(Boolean success, String type, int size) {
        Bundle params = new Bundle();
        // putBoolean takes a primitive, so the Boolean is unboxed and a null success throws
        // NullPointerException before anything is logged.
        params.putBoolean("success", success);
        params.putString("type", type);
        params.putInt("size", size);
        // Read from the static SleepStyleApp.isAppInForeground flag at the moment of logging: true
        // gives "foreground", false gives "background".
        params.putString("execution_mode", (SleepStyleApp.isAppInForeground) ? "foreground" : "background");

        logEvent("infocloud_upload_data", params);
    }


    @Override
    public void logPreferenceSet(String preferenceName, String value) {
        Bundle params = new Bundle();
        params.putString("preference_name", preferenceName);
        params.putString("value", value);

        logEvent("set_preference", params);
    }

    @Override
    public void logBluetoothPair(Boolean success) {
        Bundle params = new Bundle();
        params.putBoolean("success", success);

        logEvent("bluetooth_pair", params);
    }

    @Override
    public void logDemoModeBegin() {
        // Null params means the event is sent with no parameters, and the Firebase subclass then
        // skips adding cpap info.
        logEvent("demo_mode_begin", null);
    }

    @Override
    public void logLinkDevice(Boolean success) {
        Bundle params = new Bundle();
        params.putBoolean("success", success);

        logEvent("link_device", params);
    }

    @Override
    public void logEvent(String name, Bundle params) {
        // Guava's checkNotNull throws NullPointerException for a null name; overrides call super
        // first so this check runs before any event is sent.
        Preconditions.checkNotNull(name);
    }

    @Override
    public void logDemoModeEnd() {
        logEvent("demo_mode_end", null);
    }

    @Override
    public void logFeatureView(String featureName) {
        Bundle params = new Bundle();
        params.putString("feature_name", featureName);

        logEvent("view_feature", params);
    }

    @Override
    public void logCloseDrawer(String name, String displayMode, Boolean warning) {
        // Same three keys as open_drawer; only the event name differs, so the pair can be matched
        // by name and display mode.
        Bundle params = new Bundle();
        params.putString("name", name);
        params.putString("display_mode", displayMode);
        params.putBoolean("warning", warning);

        logEvent("close_drawer", params);
    }

    @Override
    public void logMaskHelpOpen(String maskModel, String maskCategory) {
        Bundle params = new Bundle();
        params.putString("mask_model", maskModel);
        params.putString("mask_category", maskCategory);

        logEvent("mask_help_open", params);
    }

    @Override
    public void logBluetoothConnect(Boolean success) {
        Bundle params = new Bundle();
        params.putBoolean("success", success);
        // Unlike bluetooth_pair, the connect event also carries execution_mode.
        params.putString("execution_mode", (SleepStyleApp.isAppInForeground) ? "foreground" : "background");

        logEvent("bluetooth_connect", params);
    }

    @Override
    public void logOpenDrawer(String name, String displayMode, Boolean warning) {
        Bundle params = new Bundle();
        params.putString("name", name);
        params.putString("display_mode", displayMode);
        params.putBoolean("warning", warning);

        logEvent("open_drawer", params);
    }

    @Override
    public void logInfocloudDownload(Boolean success, int size, int time) {
        Bundle params = new Bundle();
        params.putBoolean("success", success);
        params.putInt("size", size);
        params.putInt("time", time);
        params.putString("execution_mode", (SleepStyleApp.isAppInForeground) ? "foreground" : "background");

        logEvent("infocloud_download_data", params);
    }

    @Override
    public void logSmarttalkDownload(Boolean success, String type, int range, int size, int time) {
        Bundle params = new Bundle();
        // As in the other events, a null success is unboxed here and throws; range, size and time
        // are stored as given, with no unit conversion.
        params.putBoolean("success", success);
        params.putString("type", type);
        params.putInt("range", range);
        params.putInt("size", size);
        params.putInt("time", time);
        params.putString("execution_mode", (SleepStyleApp.isAppInForeground) ? "foreground" : "background");

        logEvent("smarttalk_download_data", params);
    }

    @Override
    public void logMaskHelpClose(String maskModel, String maskCategory) {
        Bundle params = new Bundle();
        params.putString("mask_model", maskModel);
        params.putString("mask_category", maskCategory);

        logEvent("mask_help_close", params);
    }
}
