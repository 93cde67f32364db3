package com.albenix.sleepstyle.stories.analytics;

import android.os.Bundle;

import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.google.common.base.Charsets;

/**
 * Helper class for adding cpap related info to analytics event parameters.
 */

public class CpapInfoProvider {

    private final ValueStore<SessionBundle> cpapProvider;

    CpapInfoProvider(ValueStore<SessionBundle> cpapProvider) {
        this.cpapProvider = cpapProvider;
    }

    private DeviceRecord findCpapDetails() {
        // Returns null when isPresent() is false; addCpapInfo then leaves the bundle unchanged.
        if (!cpapProvider.read().isPresent()) {
            return null;
        }
        return cpapProvider.read().get().getDeviceRecord().orNull();
    }

    private String encodeSerial(String raw) {
        return com.google.common.hash.Hashing.sha256().hashString(raw, Charsets.UTF_8).toString();
    }

    // No event currently gets cpap info.
    private boolean shouldAddCpapInfo(String eventName) {
        return false;
    }


    /*
     * Adds cpap info to Bundle, with the serial encoded.
     */
    public Bundle addCpapInfo(Bundle params, String eventName) {
        // Mutates and returns the same bundle; while shouldAddCpapInfo returns false, every call
        // returns here.
        if (!shouldAddCpapInfo(eventName)) return params;

        DeviceRecord cpapDetails = findCpapDetails();

        if (cpapDetails == null) return params;

        params.putString("cpap_model", cpapDetails.getDeviceInfo().getModel());
        params.putString("cpap_firmware", cpapDetails.getDeviceInfo().getFirmware());
        // The serial is sent only after encodeSerial, never as read.
        params.putString("cpap_serial", encodeSerial(cpapDetails.getDeviceInfo().getSerial()));
        params.putString("cpap_family", cpapDetails.getDeviceInfo().getName());

        return params;
    }
}
